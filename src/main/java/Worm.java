/**
 * Worm is one of the bugs in this game
 * 
 */
public class Worm extends Animal
{

    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
    }
}
