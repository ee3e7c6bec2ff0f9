/*
 * Declares a single callback that receives one q_2 result value.
 */
package app.listener;

import m4.q_2;

public interface ResultListener {
    void onResult(q_2 result);
}
