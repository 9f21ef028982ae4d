// Stand-in for the Greenfoot engine: a bounded area that holds actors in the order they were added.
package greenfoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class World
{
    private final int width, height;
    private final List<Actor> actors = new ArrayList<>();

    public World(int worldWidth, int worldHeight, int cellSize)
    {
        // cellSize is ignored here and positions count in pixels; Greenfoot counts them in cells
        // of that size.
        width = worldWidth;
        height = worldHeight;
    }

    public void act()
    {
    }

    public void addObject(Actor object, int x, int y)
    {
        if (object.world != null)
            object.world.removeObject(object);
        actors.add(object);
        object.world = this;
        object.setLocation(x, y);
    }

    public void removeObject(Actor object)
    {
        if (actors.remove(object))
            object.world = null;
    }

    public void removeObjects(Collection<? extends Actor> objects)
    {
        for (Actor object : new ArrayList<Actor>(objects))
            removeObject(object);
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * The actors of the class and its subclasses, all of them for null, in the order added.
     */
    @SuppressWarnings("unchecked")
    public <A> List<A> getObjects(Class<A> cls)
    {
        List<A> found = new ArrayList<>();
        for (Actor actor : actors) {
            if (cls == null || cls.isInstance(actor))
                found.add((A) actor);
        }
        return found;
    }
}
