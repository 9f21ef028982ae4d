/**
 * Not using
 * 
 */
public class WormSin extends Animal
{

    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
        // Empty statement; this actor does nothing on each act.
        ;
    }
}
