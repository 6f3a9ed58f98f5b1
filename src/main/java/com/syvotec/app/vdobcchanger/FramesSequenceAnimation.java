/*
 * An empty class whose only member is an empty nested listener interface.
 */
package com.syvotec.app.vdobcchanger;

public class FramesSequenceAnimation {

	public interface FramesSequenceAnimationListener {

	}
}
