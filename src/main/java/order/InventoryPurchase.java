package order;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * InventoryPurchase extends the inventory browser.
 * The underlying list of products becomes selectable and there's a
 * button in the south of the panel that you can use to add selected
 * product to the cart.
 * Rather than providing a method to add a product to the cart,
 * InventoryPurchase uses a delegation mechanism: listeners can
 * be added to receive events. An event's source is a
 * Product object. whenever an item is selected and clicked on
 * the add button all listeners are notified.
 */
public class InventoryPurchase extends InventoryBrowser {
    /**
     * Listeners are notified in the order they were added.
     */
    private Vector listeners = new Vector();

    /** Add a product selection listener. 
     */
    public synchronized void addProductSelectionListener(ProductSelectionListener l) {
        listeners.addElement(l);
    }

    /** Remove a product selection listener. 
     */
    public synchronized void removeSelectionListener(ProductSelectionListener l) {
        listeners.removeElement(l);
    }

    public InventoryPurchase() throws Exception {
        // put a bar with an add button in the south
        Box b;
        JButton addButton;

        // center the add button between glue
        b = Box.createHorizontalBox();
        b.add(Box.createGlue());
        b.add(addButton = new JButton("Add"));
        b.add(Box.createGlue());
        addButton.addActionListener(
            new ActionListener () {
                // notify each product selection listener of every
                // selected product when the add button is clicked
                public void actionPerformed(ActionEvent e) {
                    // Each selected product fires one new event per listener. With three products
                    // selected and two listeners, that makes six calls.
                    Object[] selectedValues = resultsList.getSelectedValues();
                    if (selectedValues==null) return;
                    for (int i=0; i<selectedValues.length; i++)
                        if (selectedValues[i] instanceof Product) {
                            Enumeration cursor = listeners.elements();
                            while (cursor.hasMoreElements())
                                ((ProductSelectionListener)cursor.nextElement()).
                                    productSelected(new ProductSelectionEvent((Product) selectedValues[i]));
                        }
                }
            }
        );

        add(b, BorderLayout.SOUTH);
    }

    /**
     * start the application running
     */
    public static void main(String[] args) throws Exception {
        // create a frame for the inventory browser and make sure
        // the application exits if the window is closed
        JFrame frame = new JFrame("Inventory");
        frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });

        // construct an inventory browser
        InventoryPurchase myInventoryBrowser = new InventoryPurchase();

        // lay out the application frame
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(myInventoryBrowser);
        frame.pack();
        frame.show();
    }
}
