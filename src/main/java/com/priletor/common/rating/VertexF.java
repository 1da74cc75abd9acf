package com.priletor.common.rating;

/**
 * this is used internally in the package, not to be given to the outside world
 */
class VertexF {
    public float x = 0.0f;
    public float y = 0.0f;

    /**
     * Link to the next vertex, null by default.
     */
    public VertexF next = null;

    public VertexF() {

    }

    public VertexF(float x1, float y1) {
        this.x = x1;
        this.y = y1;
    }
}
