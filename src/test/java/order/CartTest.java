/*
 * Tests the cart through its Swing view and through the cart bean, then reads the order database
 * directly to see what was written. rows runs SQL on the "Order" data source found by JNDI, and
 * row reads one displayed table row, so each test compares plain lists of values. The database
 * keeps rows between tests, so the database checks either count before and after or narrow the
 * query to the customer the test created. assertEquals compares boxed objects here, so a column's
 * Java type matters as much as its value.
 */
package order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

class CartTest {

    /**
     * VAT code 'E', which the expected rows below tax at 17.5%: 2.50 * 0.175 = 0.4375.
     */
    static final Product MUG = new Product("MUG-BLUE", "Blue Mug", 2.50, 'E');
    /**
     * VAT code 'Z', which the expected rows below tax at zero.
     */
    static final Product TEA = new Product("TEA-EARL", "Earl Grey Tea 250g", 3.20, 'Z');

    /** Every row the query answers, each as its column values. */
    static List<List<Object>> rows(String sql, Object... params) throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        // The DataSource bound as "Order" in the naming context; connection and statement close
        // when the block ends, and closing the statement also closes its result set.
        try (Connection c = ((DataSource) InventoryTest.naming().lookup("Order")).getConnection();
             PreparedStatement s = c.prepareStatement(sql)) {
            // JDBC parameters count from 1, so params[0] fills the first ?.
            for (int i = 0; i < params.length; i++) s.setObject(i + 1, params[i]);
            ResultSet r = s.executeQuery();
            while (r.next()) {
                List<Object> row = new ArrayList<>();
                // Values come as the driver's Java types, so a double column compares equal only
                // to a Double, not to an Integer.
                for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) row.add(r.getObject(i));
                rows.add(row);
            }
        }
        return rows;
    }

    static List<Object> row(TableModel table, int index) {
        List<Object> row = new ArrayList<>();
        // Reads every column of one row from the model, not what the renderers display.
        for (int column = 0; column < table.getColumnCount(); column++) row.add(table.getValueAt(index, column));
        return row;
    }

    /** CartView as its main builds it, with the two products picked in Inventory. */
    static CartView cartViewWithMugAndTea() throws Exception {
        CartView view = new CartView();
        // Each event picks one product, as a selection in Inventory would; the view is expected to
        // add one row per event.
        view.productSelected(new ProductSelectionEvent(MUG));
        view.productSelected(new ProductSelectionEvent(TEA));
        return view;
    }

    @Test
    void cartViewCreatesSamExampleAndShowsEachPickedProductAsARow() throws Exception {
        // Customers from earlier tests and runs stay in the database, so only the growth by one is
        // checked.
        int before = rows("select id from customer where name = 'Sam Example'").size();
        CartView view = cartViewWithMugAndTea();
        TableModel table = ((JTable) InventoryTest.find(view, c -> c instanceof JTable)).getModel();
        assertEquals(before + 1, rows("select id from customer where name = 'Sam Example'").size());
        assertEquals(2, table.getRowCount());
        // The mug's row ends with its VAT, 2.50 * 0.175 = 0.4375, and its total 2.50 + 0.4375 =
        // 2.9375; the tea's code 'Z' gives VAT 0.0, so its total stays 3.20.
        assertEquals(Arrays.asList("MUG-BLUE", "Blue Mug", 1, 2.50, 2.50, 2.50 * 0.175, 2.50 + 2.50 * 0.175),
            row(table, 0));
        assertEquals(Arrays.asList("TEA-EARL", "Earl Grey Tea 250g", 1, 3.20, 3.20, 0.0, 3.20), row(table, 1));
    }

    @Test
    void purchaseWritesOneOrderhdrForTheCustomerAndOneOrderlinePerRowThenEmptiesTheCart() throws Exception {
        CartView view = cartViewWithMugAndTea();
        InventoryTest.button(view, "Purchase").doClick();
        // max(id) takes the most recent Sam Example, the one the CartView above created.
        Object customer = rows("select max(id) from customer where name = 'Sam Example'").get(0).get(0);
        List<List<Object>> orderhdrs = rows("select id, paid from orderhdr where customer = ?", customer);
        assertEquals(1, orderhdrs.size());
        // A new order header is expected to record nothing paid, read back as the Double 0.0.
        assertEquals(0.0, orderhdrs.get(0).get(1));
        // One orderline per cart row in id order, with qty as the Double 1.0 and the mug's total
        // 2.9375.
        assertEquals(Arrays.asList(
                Arrays.asList("MUG-BLUE", 1.0, 2.50, "E", 2.50 + 2.50 * 0.175),
                Arrays.asList("TEA-EARL", 1.0, 3.20, "E", 3.20)),
            rows("select sku, qty, unitprice, vat, total from orderline where orderhdr = ? order by id",
                orderhdrs.get(0).get(0)));
        // After the purchase the view's table is expected to be empty.
        assertEquals(0, ((JTable) InventoryTest.find(view, c -> c instanceof JTable)).getRowCount());
    }

    @Test
    void purchaseRecordsTheQtyOfEachRow() throws Exception {
        // The customer is created through its home, so the query below can narrow by this
        // customer's own key.
        Customer customer = ((CustomerHome) InventoryTest.naming().lookup("customer")).create("Sam Example");
        Cart cart = ((CartHome) InventoryTest.naming().lookup("cart")).create(customer);
        cart.add(TEA, 3);
        cart.purchase();
        // Three teas at 3.20 should be stored as qty 3.0 and total 3.20 * 3, compared exactly as
        // Doubles.
        assertEquals(Arrays.asList(Arrays.asList(3.0, 3.20, 3.20 * 3)),
            rows("select qty, unitprice, total from orderline where orderhdr in"
                + " (select id from orderhdr where customer = ?)", ((CustomerPK) customer.getPrimaryKey()).id));
    }

    @Test
    void removeDropsTheRowOfThatIndexAndAnIndexPastTheEndFails() throws Exception {
        // A cart created without a customer, enough for adding and removing rows.
        Cart cart = ((CartHome) InventoryTest.naming().lookup("cart")).create();
        cart.add(MUG, 1);
        cart.add(TEA, 2);
        // Removing index 0 drops the mug, so the tea moves up to row 0.
        cart.remove(0);
        TableModel table = cart.getTable();
        assertEquals(1, table.getRowCount());
        assertEquals("TEA-EARL", table.getValueAt(0, 0));
        // With one row left, index 1 is past the end; the failure reaches the caller as
        // RemoteException, which is also what Container.Handler makes of any exception the
        // interface method does not declare.
        assertThrows(RemoteException.class, () -> cart.remove(1));
        // The failed remove must leave the remaining row in place.
        assertEquals(1, cart.getTable().getRowCount());
    }
}
