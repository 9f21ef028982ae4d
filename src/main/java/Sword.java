import greenfoot.GreenfootImage;

/**
 * A sword holding two images; it does nothing on its own
 * 
 */
public class Sword extends Animal
{
    private GreenfootImage image1;
    private GreenfootImage image2;
    private boolean isIntersect = false;
    /**
     * Constructor for objects of class Sword
     */
    public Sword(){
        // Both images are loaded here but neither is set, so the sword shows its default image.
        image1 = new GreenfootImage("sword1.png");
        image2 = new GreenfootImage("sword2.png");
    }
    /**
     * Act - Nothing should happen here
     */
    public void act() 
    {
         
    }
}
