/**
 * means you are at what level you are
 * 
 */
public class levelText extends Goods
{
    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
        
    }
}
