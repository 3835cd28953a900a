// Stand-in for the payment SDK's result callback (com.torsazo.b.b), written from the app's own calls.
package com.torsazo.b;

/** Gets the SDK's answer to a launch, as JSON text whose "result" is "0" when paid. */
public interface b {
    void a(String resp);
}
