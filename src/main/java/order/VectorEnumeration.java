/*
 * Enumeration over a Vector that reads the live vector by index, so changes made to the vector
 * during enumeration are seen.
 */
package order;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

class VectorEnumeration implements Serializable, Enumeration {

    private Vector v;
    private int count;

    public VectorEnumeration(Vector v) {
        this.v = v;
    }

    public boolean hasMoreElements() {
        if (count >= v.size()) {
            return false;
        }
        return true;
    }

    public Object nextElement() {
        if (count < v.size()) {
            // Post-increments the cursor: with three elements, the third call returns index 2 and
            // leaves count at 3, after which hasMoreElements is false and another call throws.
            return v.elementAt(count++);
        }
        throw new NoSuchElementException();
    }

}
