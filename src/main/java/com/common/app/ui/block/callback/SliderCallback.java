/*
 * Listener notified with the new position index when a slider changes.
 */
package com.common.app.ui.block.callback;

public interface SliderCallback {
     void onSliderChanged(int index);
}
