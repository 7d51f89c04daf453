/*
 * Tests the customer, order header and order line entities by creating them through their homes,
 * setting fields and reading them back through fresh lookups by primary key. Each lookup gives a
 * new entity object, so matching values show the changes reached the stored row and not only the
 * object the setters ran on. The order test also checks that links between entities come back with
 * the same primary keys, and that an unknown key fails with ObjectNotFoundException.
 */
package order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;

import org.junit.jupiter.api.Test;

class EntityTest {

    /**
     * The ten customer fields in a fixed order, so whole records compare as one list.
     */
    static List<Object> fields(Customer c) throws Exception {
        return Arrays.asList(c.getName(), c.getAddr1(), c.getAddr2(), c.getAddr3(), c.getAddr4(),
            c.getCountry(), c.getPostcode(), c.getEmail(), c.getTel(), c.getFax());
    }

    @Test
    void customerIsCreatedWithANameAndKeepsEverySetterThroughANewLookup() throws Exception {
        CustomerHome home = (CustomerHome) InventoryTest.naming().lookup("customer");
        Customer created = home.create("Ann Other");
        // A new CustomerPK built from the id alone, so the lookup depends only on the stored row,
        // not on the created key object.
        Customer found = home.findByPrimaryKey(new CustomerPK(((CustomerPK) created.getPrimaryKey()).id));
        // A customer made with only a name is expected to read back every other field as an empty
        // string, not null.
        assertEquals(Arrays.asList("Ann Other", "", "", "", "", "", "", "", "", ""), fields(found));

        // The setters run on the created object; found was fetched before them, so it sees the new
        // values only because each call on an entity object rereads its row.
        created.setName("Ann Smith");
        created.setAddr1("1 High Street");
        created.setAddr2("Flat 2");
        created.setAddr3("Old Town");
        created.setAddr4("Shire");
        created.setCountry("UK");
        created.setPostcode("AB1 2CD");
        created.setEmail("ann@example.com");
        created.setTel("01234 567890");
        created.setFax("01234 567891");
        List<Object> expected = Arrays.asList("Ann Smith", "1 High Street", "Flat 2", "Old Town", "Shire",
            "UK", "AB1 2CD", "ann@example.com", "01234 567890", "01234 567891");
        // read through the object found before the setters ran, and through a new lookup
        assertEquals(expected, fields(found));
        // The key taken from found gives a further, independent lookup.
        assertEquals(expected, fields(home.findByPrimaryKey((CustomerPK) found.getPrimaryKey())));
    }

    @Test
    void orderRecordsKeepTheirFieldsAndReturnTheirLinkedEntities() throws Exception {
        Context naming = InventoryTest.naming();
        CustomerHome customerHome = (CustomerHome) naming.lookup("customer");
        OrderhdrHome orderhdrHome = (OrderhdrHome) naming.lookup("orderhdr");
        OrderlineHome orderlineHome = (OrderlineHome) naming.lookup("orderline");
        Customer buyer = customerHome.create("Buyer");
        Customer payer = customerHome.create("Payer");

        Orderhdr orderhdr = orderhdrHome.create(buyer);
        // The header's customer link should return an entity with the buyer's key.
        assertEquals(buyer.getPrimaryKey(), orderhdr.getCustomer().getPrimaryKey());
        // Repoints the header to the payer; the lookup below expects the payer, so the change must
        // be stored.
        orderhdr.setCustomer(payer);
        orderhdr.setPaid(35.25);
        Orderline orderline = orderlineHome.create(orderhdr);
        orderline.setSku("LAMP-DESK");
        orderline.setQty(2);
        orderline.setUnitprice(15.00);
        orderline.setVat("E");
        orderline.setTotal(35.25);

        Orderhdr foundhdr = orderhdrHome.findByPrimaryKey(
            new OrderhdrPK(((OrderhdrPK) orderhdr.getPrimaryKey()).id));
        // The paid value and the new customer both survive a fresh lookup by id.
        assertEquals(35.25, foundhdr.getPaid());
        assertEquals(payer.getPrimaryKey(), foundhdr.getCustomer().getPrimaryKey());
        Orderline foundline = orderlineHome.findByPrimaryKey(
            new OrderlinePK(((OrderlinePK) orderline.getPrimaryKey()).id));
        // qty set with 2 reads back as the Double 2.0, and unitprice as 15.0.
        assertEquals(Arrays.asList("LAMP-DESK", 2.0, 15.0, "E", 35.25), Arrays.asList(foundline.getSku(),
            foundline.getQty(), foundline.getUnitprice(), foundline.getVat(), foundline.getTotal()));
        // The line links back to the header it was created for.
        assertEquals(orderhdr.getPrimaryKey(), foundline.getOrderhdr().getPrimaryKey());

        // No header has id -1, so the finder's ObjectNotFoundException must reach the caller as it
        // is, not wrapped in RemoteException.
        assertThrows(ObjectNotFoundException.class, () -> orderhdrHome.findByPrimaryKey(new OrderhdrPK(-1)));
    }
}
