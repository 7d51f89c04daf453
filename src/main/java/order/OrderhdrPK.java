/*
 * Primary key for order headers, made of a single double id. beforeInsert sets id to the next
 * value of orderhdr_seq, queried on the given connection. equals compares ids exactly, and
 * hashCode stays consistent with it by truncating the id.
 */
package order;

import com.ejbhome.util.Trace;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class OrderhdrPK implements java.io.Serializable {

    public double id;

    public OrderhdrPK() {}

    public OrderhdrPK(double id) { this.id = id; }

    public void beforeInsert(Connection conn) throws java.sql.SQLException {
        Trace.method();
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery("select orderhdr_seq.nextval from dual");
        rs.next();
        id = rs.getDouble(1);
        Trace.trace("id: "+id);
        rs.close();
        stmt.close();
    }

    public int hashCode() {
        // Truncates toward zero: 7.0 gives 7, and ids beyond int range clamp to its bounds.
        return (int) id;
    }

    public boolean equals(java.lang.Object obj) {
        if (obj instanceof OrderhdrPK) {
            OrderhdrPK pk = (OrderhdrPK) obj;
            if (id != pk.id) return false;
            return true;
        }
        else return false;
    }

}
