package order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.rmi.RemoteException;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

class CartTest {

    @Test
    void removeDropsTheRowOfThatIndexAndAnIndexPastTheEndFails() throws Exception {
        Cart cart = ((CartHome) InventoryTest.naming().lookup("cart")).create();
        cart.add(new Product("MUG-BLUE", "Blue Mug", 2.50, 'E'), 1);
        cart.add(new Product("TEA-EARL", "Earl Grey Tea 250g", 3.20, 'Z'), 2);
        cart.remove(0);
        TableModel table = cart.getTable();
        assertEquals(1, table.getRowCount());
        assertEquals("TEA-EARL", table.getValueAt(0, 0));
        assertThrows(RemoteException.class, () -> cart.remove(1));
        assertEquals(1, cart.getTable().getRowCount());
    }
}
