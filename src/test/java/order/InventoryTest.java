/*
 * Tests product search in the inventory browser, lookup of a product by SKU, and how the purchase
 * panel tells listeners about the selected products. The static helpers are shared with the other
 * tests: find and button walk a Swing component tree, naming opens a JNDI context on the
 * configured factory, and search types into a browser's text field and fires it as Enter would.
 * The search and lookup tests read the database's connection count before and after, so a
 * connection the code under test leaves open shows up as a changed count.
 */
package order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ejbhome.Constants;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.function.Predicate;

import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class InventoryTest {

    /** The first component that passes the test, searched depth first. */
    static Component find(Container parent, Predicate<Component> test) {
        // Depth first: a matching child is returned before any of its own children are searched;
        // null when nothing in the tree matches.
        for (Component c : parent.getComponents()) {
            if (test.test(c)) return c;
            if (c instanceof Container) {
                Component found = find((Container) c, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static JButton button(Container parent, String text) {
        // Matches the exact button text; with no such button the result is null and a later
        // doClick throws NullPointerException.
        return (JButton) find(parent, c -> c instanceof JButton && text.equals(((JButton) c).getText()));
    }

    static Context naming() throws Exception {
        // The factory named in Constants decides where lookups go; a new context is built on each
        // call.
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, Constants.DEFAULT_NAMING_FACTORY);
        return new InitialContext(env);
    }

    static void search(InventoryBrowser browser, String text) {
        JTextField field = (JTextField) find(browser, c -> c instanceof JTextField);
        field.setText(text);
        // Fires the field's action listeners as pressing Enter would, so the search runs at once.
        field.postActionEvent();
    }

    static List<String> descriptions(InventoryBrowser browser) {
        List<String> found = new ArrayList<>();
        // Sorting by description makes the check independent of the order the search returns.
        for (Object product : browser.results.toArray()) found.add(((Product) product).getDescription());
        found.sort(null);
        return found;
    }

    /** The number of clients connected to the database now. */
    static Object connections() throws Exception {
        // Threads_connected gives one row of name and value, so column 1 holds the count, compared
        // as the driver returns it.
        return CartTest.rows("show status like 'Threads_connected'").get(0).get(1);
    }

    @Test
    void searchListsEveryProductWhoseDescriptionHoldsTheTextInAnyCase() throws Exception {
        InventoryBrowser browser = new InventoryBrowser();
        Object connections = connections();
        // Mixed case "mUG" should still find both mugs, so matching ignores case.
        search(browser, "mUG");
        assertEquals(Arrays.asList("Blue Mug", "Red Mug"), descriptions(browser));
        search(browser, "no such product");
        // Text found in no description should leave the results empty, with the earlier matches
        // gone.
        assertEquals(Arrays.asList(), descriptions(browser));
        // An unchanged connection count shows the searches closed every connection they opened.
        assertEquals(connections, connections());
    }

    @Test
    void findProductBySKUGivesThatProductOrObjectNotFound() throws Exception {
        Inventory inventory = ((InventoryHome) naming().lookup("inventory")).create();
        Object connections = connections();
        Product product = inventory.findProductBySKU("TEA-EARL");
        assertEquals("TEA-EARL", product.getSKU());
        assertEquals("Earl Grey Tea 250g", product.getDescription());
        assertEquals(3.20, product.getPriceExVat(), 1e-9);
        // The stored tea carries no VAT, so getVat is 0.0 within 1e-9.
        assertEquals(0.0, product.getVat(), 1e-9);
        // An unknown SKU must fail with ObjectNotFoundException, passed through unwrapped.
        assertThrows(ObjectNotFoundException.class, () -> inventory.findProductBySKU("NO-SUCH-SKU"));
        assertEquals(connections, connections());
    }

    @Test
    void addNotifiesEachListenerOncePerSelectedProduct() throws Exception {
        InventoryPurchase purchase = new InventoryPurchase();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        purchase.addProductSelectionListener(e -> first.add(((Product) e.getSource()).getSKU()));
        purchase.addProductSelectionListener(e -> second.add(((Product) e.getSource()).getSKU()));
        search(purchase, "mug");
        // Selects rows 0 and 1, the two mug results of the search.
        purchase.resultsList.setSelectionInterval(0, 1);
        button(purchase, "Add").doClick();
        first.sort(null);
        // Each listener hears one event per selected product, so both SKUs appear exactly once;
        // sorting removes any dependence on selection order.
        assertEquals(Arrays.asList("MUG-BLUE", "MUG-RED"), first);
        // The second listener must get the same events as the first.
        assertEquals(first, second.stream().sorted().toList());
    }
}
