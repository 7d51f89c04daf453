package order;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/**
 * InventoryBrowser is a simple Swing GUI front end for the inventory
 * searching session bean. It provides access to exactly one method
 * from the bean's remote interface, findProductsByDescription.
 */
public class InventoryBrowser extends JPanel {
    /**
     * Protected so InventoryPurchase can read the user's selection.
     */
    protected final DefaultListModel results = new DefaultListModel();
    protected final JList resultsList = new JList(results);

    /**
     * Set up the browser's GUI.
     *
     * Create an initial naming context with the well-known
     * location for the InventoryHome interface. Then use this
     * home interface to obtain an inventory session object.
     * 
     * @exception Exception if something goes wrong creating
     * the naming context or getting the session
     */
    public InventoryBrowser() throws Exception {
        // set up a jndi naming context
        Hashtable env = new Hashtable();
        env.put (Context.INITIAL_CONTEXT_FACTORY,
                   "com.ejbhome.naming.spi.rmi.RMIInitCtxFactory");
        Context ctx = new InitialContext(env);

        // get a reference to the inventory home
        InventoryHome inventoryHome =
            ((InventoryHome) ctx.lookup("inventory"));

        // create an inventory session
        final Inventory session = inventoryHome.create();

        // lay out the gui...
        setLayout(new BorderLayout());

        // put a search field at the top of the panel
        final JLabel searchLabel = new JLabel("Search ");
        final JTextField searchField = new JTextField(20);
        // Alt+S moves focus to the search field.
        searchLabel.setDisplayedMnemonic('S');
        searchLabel.setLabelFor(searchField);
        Box searchPanel;
        (searchPanel=Box.createHorizontalBox())
            .add(searchLabel);
        searchPanel.add(searchField);
        add(searchPanel, BorderLayout.NORTH);
        // Runs when Enter is pressed in the field, on the event dispatch thread, so the window
        // waits for the remote search.
        searchField.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Cleared before searching, so a failed search leaves the list empty while the
                    // dialog shows the error.
                    results.clear();
                    try {
                        Enumeration products=
                            session.findProductsByDescription(((JTextField) e.getSource()).getText());
                        while (products.hasMoreElements()) {
                            Product product = (Product) products.nextElement();
                            results.addElement(product);
                        }
                    } catch (Exception exc) {
                        // A null parent places the dialog independent of any frame.
                        JOptionPane.showMessageDialog(null, exc.toString(), "alert", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }
        );
        // put the results into a scrolling list in the center
        // of the frame
        JScrollPane resultsScrollPane = new JScrollPane(resultsList);
        resultsScrollPane.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        add(resultsScrollPane, BorderLayout.CENTER);
    }

    /**
     * start the application running
     */
    public static void main(String[] args) throws Exception {
        // create a frame for the inventory browser and make sure
        // the application exits if the window is closed
        JFrame frame = new JFrame("Inventory Browser");
        frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });

        // construct an inventory browser
        InventoryBrowser myInventoryBrowser = new InventoryBrowser();

        // lay out the application frame
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(myInventoryBrowser);
        frame.pack();
        // show() is the older form of setVisible(true).
        frame.show();
    }
}
