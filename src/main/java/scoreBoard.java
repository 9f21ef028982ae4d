/**
 * A simple non-clickable scoreboard
 * 
 */
public class scoreBoard extends Goods
{

    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
    }
}
