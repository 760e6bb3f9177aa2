package app.cloud;

import androidx.camera.core.ImageProcessor;

/**
 * Bridge class for {@link ImageProcessor}.
 */
public abstract class ImageProcessorBridge {
    /**
     * Processes the image processor request.
     *
     * @param request request to be processed.
     * @return response which encapsulates process info.
     */
    public abstract ImageProcessor.Response processRequest(ImageProcessor.Request request);
}
