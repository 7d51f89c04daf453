/*
 * Primary key for an order line, wrapping one numeric id that beforeInsert fills from the database
 * sequence orderline_seq before the row is written.
 */
package order;

import com.ejbhome.util.Trace;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class OrderlinePK implements Serializable {

    public double id;

    public OrderlinePK() {}

    public OrderlinePK(double id) {
        this.id = id;
    }

    public void beforeInsert(Connection con) throws SQLException {
        Trace.method();
        Statement stmt = con.createStatement();
        ResultSet rs = stmt.executeQuery("select orderline_seq.nextval from dual");
        // Expects the query to return a row; getDouble then reads its first column as the new id.
        rs.next();
        id = rs.getDouble(1);
        Trace.trace("id: " + id);
        rs.close();
        stmt.close();
    }

    public int hashCode() {
        // Truncates the id toward zero, so 42.0 hashes to 42; ids that are equal always give equal
        // hashes, which keeps this consistent with equals.
        return (int) id;
    }

    public boolean equals(Object that) {
        if (that instanceof OrderlinePK) {
            OrderlinePK pk = (OrderlinePK) that;
            if (this.id != pk.id) {
                return false;
            }
            return true;
        }
        return false;
    }
}
