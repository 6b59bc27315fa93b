/*
 * Package-private callback that receives a rotation in degrees and the focus point it turns
 * around.
 */
package com.beltaza.user.view.photoView;

interface OnRotateListener {

	void onRotate(float degrees, float focusX, float focusY);
}
