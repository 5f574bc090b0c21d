/*
 * Canvas with an off-screen image: callers check isValidImage, rebuild with createBufferImage
 * after a resize, draw into getBufferGraphics, and update copies the finished image to the screen
 * without clearing it first.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class StrangeView extends Canvas {

    private Image bufferImage = null;
    private Graphics bufferGraphics;

    private int iWidth = 1;
    private int iHeight = 1;

    public boolean isValidImage() {
        return ((iWidth == this.getWidth()) && (iHeight == this.getHeight()) && (bufferImage != null));
    }

    public void createBufferImage() {
        iWidth = this.getWidth();
        iHeight = this.getHeight();
        // A zero size, as before layout, creates nothing and leaves the previous image and
        // graphics in place.
        if ((iWidth > 0) && (iHeight > 0)) {
            bufferImage = this.createImage(iWidth, iHeight);
            bufferGraphics = bufferImage.getGraphics();
        }
    }

    public Graphics getBufferGraphics() {
        return bufferGraphics;
    }

    public void update(Graphics g) {
        if (bufferImage != null) {
            g.drawImage(bufferImage, 0, 0, this);
        } else {
            g.setColor(new Color(255, 0, 255));
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

}
