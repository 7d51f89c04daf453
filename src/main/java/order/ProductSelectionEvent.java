/*
 * Event fired when a product is chosen; the Product is carried as the event source.
 */
package order;

import java.util.EventObject;

public class ProductSelectionEvent extends EventObject {

    public ProductSelectionEvent(Product product) {
        super(product);
    }

}
