package order;

import com.ejbhome.Constants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel showing one cart session for a customer created at startup. Each product selected in the
 * inventory panel is added with quantity 1.
 */
public class CartView extends JPanel implements ProductSelectionListener {
    /**
     * This is called on the event dispatch thread when the
     * user selects products from the inventory browser.
     * Each selected product gets added to the contents of the cart
     * @see ProductSelectionListener
     */
    public void productSelected(ProductSelectionEvent e) {
        // InventoryPurchase always builds the event from a Product, so this cast holds for events
        // from that panel.
        Product product = (Product) e.getSource();
        try {
            session.add(product, 1);
            // Sets the model again from the session so the new row shows. On failure the trace is
            // only printed and the view keeps its last state.
            table.setModel(session.getTable());
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public CartView() throws Exception {
        // set up a jndi naming context
        Hashtable env = new Hashtable();
	env.put(Context.INITIAL_CONTEXT_FACTORY,
            Constants.DEFAULT_NAMING_FACTORY);
        Context ctx = new InitialContext(env);

        // get a reference to the cart home
        CartHome cartHome =
            ((CartHome) ctx.lookup("cart"));

        CustomerHome customerHome =
            ((CustomerHome) ctx.lookup("customer"));
        // Every run creates a new customer entity, so each launch adds another customer.
        Customer customer = customerHome.create("Sam Example");

        // create a cart session for the customer
        session = cartHome.create(customer);
        table = new JTable(session.getTable());

        // construct the gui...
        setLayout(new BorderLayout());

        // put the results into a scrolling list in the center
        // of the frame
        add(new JScrollPane(table), BorderLayout.CENTER);

        // put a bar with a purchase button in the south
        Box b;
        add(b = Box.createHorizontalBox(), BorderLayout.SOUTH);

        // center the purchase button between glue
        JButton purchaseButton;
        b.add(Box.createGlue());
        b.add(purchaseButton = new JButton("Purchase"));
        b.add(Box.createGlue());
        purchaseButton.addActionListener(
            new ActionListener () {
              public void actionPerformed(ActionEvent e) {
                try {
                    // Purchase empties the cart; the model is set again so the view shows that.
                    // Errors go to standard output only.
                    session.purchase();
                    table.setModel(session.getTable());
                } catch (CreateException cx) {
                    System.out.println(cx); 
                } catch (RemoteException rx) {
                    System.out.println(rx); 
                }
              }
            }
        );
    }

    /**
     * start the cart view running
     */
    public static void main(String[] args) throws Exception {
        // create a new frame for the cart view
        JFrame frame = new JFrame("Cart");
	// Closing either window ends the whole program.
	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    System.exit(0);
		}
	    });

        // construct a cart view
        CartView cartView = new CartView();
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(cartView);

        // a separate frame holds the inventory search panel
        JFrame inventoryFrame = new JFrame("Inventory");
	inventoryFrame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    System.exit(0);
		}
	    });

        inventoryFrame.getContentPane().setLayout(new BorderLayout());
        InventoryPurchase inventoryPanel = new InventoryPurchase();
        inventoryFrame.getContentPane().add(inventoryPanel);

        // when products are selected in the inventory panel
        // and Add is clicked, add them to the cart
        inventoryPanel.addProductSelectionListener(cartView);

        frame.pack();
        frame.setVisible(true);

       inventoryFrame.pack();
       inventoryFrame.setVisible(true);
    }

    /**
     * Assigned once; only its model is replaced after each add.
     */
    private final JTable table;
    private final Cart session;
}
