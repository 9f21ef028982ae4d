// Stand-in for the Greenfoot engine: an object with a location, a rotation and an image in a
// bounded world.
package greenfoot;

public class Actor
{
    World world;
    private int x, y;
    private int rotation;
    private GreenfootImage image;

    /**
     * Starts with the image that project.greenfoot names for this class or its nearest superclass.
     */
    public Actor()
    {
        for (Class<?> c = getClass(); c != null && image == null; c = c.getSuperclass()) {
            String file = Greenfoot.setting("class." + c.getName() + ".image");
            if (file != null)
                image = new GreenfootImage(file);
        }
    }

    public void act()
    {
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public void setLocation(int x, int y)
    {
        if (world != null) {
            x = Math.max(0, Math.min(world.getWidth() - 1, x));
            y = Math.max(0, Math.min(world.getHeight() - 1, y));
        }
        this.x = x;
        this.y = y;
    }

    public void turn(int amount)
    {
        rotation = Math.floorMod(rotation + amount, 360);
    }

    public int getRotation()
    {
        return rotation;
    }

    public World getWorld()
    {
        return world;
    }

    public GreenfootImage getImage()
    {
        return image;
    }

    public void setImage(GreenfootImage image)
    {
        this.image = image;
    }

    public void setImage(String file)
    {
        setImage(new GreenfootImage(file));
    }

    /**
     * Another actor of the class in the same world whose image rectangle overlaps this one's.
     */
    protected Actor getOneIntersectingObject(Class<?> cls)
    {
        if (world == null)
            return null;
        for (Actor other : world.getObjects(Actor.class)) {
            if (other != this && cls.isInstance(other) && other.image != null
                    && overlaps(other.x, other.y, other.image.getWidth(), other.image.getHeight()))
                return other;
        }
        return null;
    }

    boolean overlaps(int otherX, int otherY, int otherWidth, int otherHeight)
    {
        int width = image == null ? 0 : image.getWidth();
        int height = image == null ? 0 : image.getHeight();
        // Rotation is ignored here. Greenfoot tests the rotated image bounds, so turned actors can
        // touch in one and not in the other.
        return width > 0 && height > 0 && otherWidth > 0 && otherHeight > 0
                && 2 * Math.abs(x - otherX) < width + otherWidth
                && 2 * Math.abs(y - otherY) < height + otherHeight;
    }
}
