/**
 * Not using
 * 
 */
public class WormTan extends Animal
{
    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
    }
}
