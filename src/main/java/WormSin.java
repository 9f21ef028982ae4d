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
    }
}
