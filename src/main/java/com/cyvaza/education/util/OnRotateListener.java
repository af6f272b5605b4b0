/*
 * Package-private callback that receives three rotation values named x, y and z.
 */
package com.cyvaza.education.util;

interface OnRotateListener {
    void onRotate(float x, float y, float z);
}
