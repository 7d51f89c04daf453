/*
 * Immutable product value with a net price and a one-character VAT code. The VAT amount comes from
 * looking the code up in a shared rate table, and the price including VAT adds that amount to the
 * net price.
 */
package order;

import com.ejbhome.util.Trace;

import java.io.Serializable;
import java.util.Hashtable;

public class Product implements Serializable {

    private String sku;
    private String description;
    private double price;
    private char vatcode;

    /**
     * Keyed by the VAT code as a one-character String, because getVat converts the char with
     * String.valueOf before the lookup.
     */
    private final static Hashtable vatrates = new Hashtable();

    static {
        vatrates.put("E", new Double(0.175d));
        vatrates.put("Z", new Double(0.0d));
    }

    public Product(String sku, String description, double price, char vatcode) {
        Trace.method(sku + "," + description + "," + price + "," + vatcode);
        this.sku = sku;
        this.description = description;
        this.price = price;
        this.vatcode = vatcode;
    }

    public String getSKU() {
        Trace.method();
        return this.sku;
    }

    public String toString() {
        Trace.method();
        return description;
    }

    public String getDescription() {
        Trace.method();
        return description;
    }

    public double getPriceExVat() {
        Trace.method();
        return price;
    }

    public double getPriceIncVat() {
        Trace.method();
        // For price 10 and code 'E' this gives 10 + 1.75 = 11.75; for code 'Z' it stays 10.
        return price + getVat();
    }

    public double getVat() {
        Trace.method();
        Double rate = (Double) vatrates.get(String.valueOf(vatcode));
        if (rate == null) {
            // Codes missing from the table fall back to the 0.175 rate, so code 'X' on price 10
            // gives 1.75, the same as 'E'.
            return price * 0.175d;
        }
        return price * rate.doubleValue();
    }

}
