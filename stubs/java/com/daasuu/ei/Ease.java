// Stand-in for the unserved library com.daasuu:EasingInterpolator (needed by the served
// shinebutton AAR): the easing curves it uses.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
