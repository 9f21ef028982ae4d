/**
 * Countdown bar; CrabWorld moves it and scales its image.
 */
public class LifeBar extends Goods
{
    /**
     * Act - do whatever the LifeBar wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
    }    
}
