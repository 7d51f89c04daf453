/*
 * Callback interface for receivers of ProductSelectionEvent, notified through productSelected.
 */
package order;

import java.util.EventListener;

public interface ProductSelectionListener extends EventListener {

    public void productSelected(ProductSelectionEvent evt);
}
