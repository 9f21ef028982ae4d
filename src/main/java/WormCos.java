/**
 * Not using now
 * 
 */
public class WormCos extends Animal
{

    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
    }
}
