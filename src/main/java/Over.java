import greenfoot.GreenfootImage;

/**
 * will display a image to show the status that Game ended
 * 
 */
public class Over extends Animal
{
    private GreenfootImage image;

    /**
     * Constructor for objects of class Over
     * the given param selects which "over" image is shown
     */
    public Over(int overCase)
    {
        // The file name is built from the number, e.g. 2 loads "over2.png", which Lobster uses on
        // a loss.
        image = new GreenfootImage("over"+overCase+".png");
        setImage(image);
    }

    /**
     * Nothing should happen here
     */
    public void act() 
    {
    }
}
