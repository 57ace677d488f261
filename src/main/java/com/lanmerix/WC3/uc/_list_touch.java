/*
 * Holds one touch record: a clear_key int, point coordinates and an event action code.
 */
package com.lanmerix.WC3.uc;

class _list_touch {
	int clear_key;
    float point_x, point_y;
    int event_action;
}
