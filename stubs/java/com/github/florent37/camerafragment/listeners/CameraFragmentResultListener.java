// Stand-in for CameraFragment (com.github.florent37:camerafragment), not served here: told of a recorded result.
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentResultListener {
    void onPhotoTaken(byte[] bytes, String filePath);
}
