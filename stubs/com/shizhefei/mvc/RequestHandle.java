// Stand-in for MVCHelper's (com.shizhefei.mvc) handle of a running request.
package com.shizhefei.mvc;

public interface RequestHandle {

    void cancel();

    boolean isRunning();
}
