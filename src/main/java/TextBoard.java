/**
 * A simple non-clickable class
 * 
 */
public class TextBoard extends Goods
{

    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
    }
}
