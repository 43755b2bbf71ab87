// Stand-in for MVCHelper's (com.shizhefei.mvc) callback that hands a load's result back to the helper.
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {

    void sendData(DATA data);

    void sendError(Exception exception);
}
