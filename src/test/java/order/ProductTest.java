/*
 * Tests VAT on a product: code 'E' and unknown codes such as 'Q' give 17.5% of the price ex VAT,
 * 10.00 giving 1.75 and 11.75 inc VAT, while 'Z' gives none.
 */
package order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProductTest {

    @Test
    void vatFollowsTheCodeAndUnknownCodesPayTheStandardRate() {
        assertEquals(1.75, new Product("A", "a", 10.00, 'E').getVat(), 1e-9);
        assertEquals(0.00, new Product("B", "b", 10.00, 'Z').getVat(), 1e-9);
        assertEquals(1.75, new Product("C", "c", 10.00, 'Q').getVat(), 1e-9);
    }

    @Test
    void priceIncVatAddsTheVat() {
        Product product = new Product("D", "d", 10.00, 'E');
        assertEquals(10.00, product.getPriceExVat(), 1e-9);
        assertEquals(11.75, product.getPriceIncVat(), 1e-9);
        assertEquals(4.00, new Product("E", "e", 4.00, 'Z').getPriceIncVat(), 1e-9);
    }
}
