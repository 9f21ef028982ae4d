// Stand-in for the Greenfoot engine: an image read from the classpath that the game clears,
// writes on and scales.
package greenfoot;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class GreenfootImage
{
    private BufferedImage image;

    /**
     * Reads the file under the name given, or else under images/.
     */
    public GreenfootImage(String file)
    {
        ClassLoader loader = GreenfootImage.class.getClassLoader();
        URL url = loader.getResource(file);
        if (url == null)
            url = loader.getResource("images/" + file);
        if (url == null)
            throw new IllegalArgumentException("Could not find image file: " + file);
        try {
            BufferedImage read = ImageIO.read(url);
            image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.drawImage(read, 0, 0, null);
            g.dispose();
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read image file: " + file, e);
        }
    }

    /**
     * Makes the image fully transparent.
     */
    public void clear()
    {
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
    }

    /**
     * Draws the text in black; y is the baseline.
     */
    public void drawString(String text, int x, int y)
    {
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.drawString(text, x, y);
        g.dispose();
    }

    /**
     * A width or height of 0 leaves an image that draws nothing.
     */
    public void scale(int width, int height)
    {
        if (width <= 0 || height <= 0) {
            image = null;
            return;
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        image = scaled;
    }

    int getWidth()
    {
        return image == null ? 0 : image.getWidth();
    }

    int getHeight()
    {
        return image == null ? 0 : image.getHeight();
    }

    BufferedImage getAwtImage()
    {
        return image;
    }
}
