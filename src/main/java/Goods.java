import greenfoot.Actor;

/**
 * Base class for on-screen items that do nothing each act.
 */
public class Goods extends Actor
{
    
     /**
     * Act - do whatever the Goods wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
        
    } 
    
}
