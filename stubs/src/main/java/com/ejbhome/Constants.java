// Stand-in for the missing EJB server's constants: only the one the project names.
package com.ejbhome;

public class Constants {

    /** The JNDI factory whose contexts look names up in the in-process stand-in container. */
    public static final String DEFAULT_NAMING_FACTORY = "com.ejbhome.naming.spi.rmi.RMIInitCtxFactory";
}
