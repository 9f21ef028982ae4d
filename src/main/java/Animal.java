import greenfoot.Actor;
import greenfoot.World;

/**
 * Base of the crab, the lobsters, the worms and the cards: the crab's state and the score, which
 * all of them share, and moving, edge and touch checks.
 */
public class Animal extends Actor
{
    /**
     * The crab's state; Crab.act tells what each value means.
     */
    public static int crabCase = 1;
    /**
     * Static, so every actor and every world share one score; nothing in this class resets it.
     */
    public static int scoreValue;

    public static int getScore()
    {
        return scoreValue;
    }

    public static void putScore(int score)
    {
        scoreValue = score;
    }

    /**
     * Writes the score to the terminal; CrabWorld keeps the score board on the screen.
     */
    public static void showScore(int score)
    {
        System.out.println("Score: " + score);
    }

    public void act()
    {
    }

    /**
     * One step of 5 pixels along the rotation.
     */
    public void move()
    {
        double angle = Math.toRadians(getRotation());
        // Each axis is rounded on its own. At rotation 30 a step is (4, 3), from 5·cos 30° = 4.33
        // and 5·sin 30° = 2.5. The y axis grows downward, so rotation 90 moves down.
        setLocation(getX() + (int) Math.round(5 * Math.cos(angle)), getY() + (int) Math.round(5 * Math.sin(angle)));
    }

    /**
     * True at a border of the world or within a few pixels of it.
     */
    public boolean atWorldEdge()
    {
        World world = getWorld();
        // In a world 700 wide, x from 0 to 4 and from 695 up counts as the edge.
        return getX() < 5 || getY() < 5 || getX() >= world.getWidth() - 5 || getY() >= world.getHeight() - 5;
    }

    /**
     * An actor of the class touches this one; false once this actor is in no world.
     */
    public boolean canSee(Class<?> cls)
    {
        return getOneIntersectingObject(cls) != null;
    }

    /**
     * Removes one touching actor of the class from the world.
     */
    public void eat(Class<?> cls)
    {
        // Takes only one actor per call, even when several touch.
        Actor actor = getOneIntersectingObject(cls);
        if (actor != null)
            getWorld().removeObject(actor);
    }
}
