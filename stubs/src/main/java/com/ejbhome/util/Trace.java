// Stand-in for the missing EJB server's tracing: hands each line on to java.util.logging under the
// caller's class, at FINER, so nothing shows at the default level.
package com.ejbhome.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Trace {

    public static void method() {
        log("entry");
    }

    public static void method(String args) {
        log("entry " + args);
    }

    public static void trace(String text) {
        log(text);
    }

    private static void log(String text) {
        // frame 0 is log, frame 1 the public method, frame 2 its caller
        StackWalker.StackFrame caller = StackWalker.getInstance().walk(s -> s.skip(2).findFirst()).get();
        Logger.getLogger(caller.getClassName())
            .logp(Level.FINER, caller.getClassName(), caller.getMethodName(), text);
    }
}
