/**
 * Actor with no behaviour of its own; CrabWorld draws the countdown text straight onto its image.
 */
public class CountDown extends Goods
{
    /**
     * Act - do whatever the CountDown wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
    }    
}
