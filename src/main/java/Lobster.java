/*
 * Wanders the world as a crab's enemy, swapping between two images each act step, turning away at
 * edges and turning at random. On touching a crab while crabCase is not 2, it takes one shared
 * CrabWorld life and 10 points. At zero lives it shows the game-over image, clears the actors,
 * resets lives and stops; otherwise the crab is sent to a random spot.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.World;

/**
 * A lobster will keep moving randomly
 * 
 */
public class Lobster extends Animal
{
    private GreenfootImage image1 = new GreenfootImage("lobster.png");
    private GreenfootImage image2 = new GreenfootImage("lobster2.png");

    /**
     * Constructor for objects of class lobster
     */
    public Lobster()
    {
        setImage(image1);
    }

    /**
     * Act - change image intermittently and move around
     */
    public void act() 
    {
        // Compares references, so the swap works only because setImage is always given one of
        // these two fields.
        if(getImage() == image1){
            setImage(image2);
        }
        else{
            setImage(image1);
        }
        move();
        if (atWorldEdge()) {
            turn(-10);
        }
        // Gives a 10 percent chance of a turn each step.
        if (Greenfoot.getRandomNumber(100) < 10) {
            turn(10);
        }
        if(canSee(Crab.class) && crabCase != 2){
            CrabWorld.Life--;
            int tempScore = getScore();
            tempScore -= 10;
            putScore(tempScore);
            Greenfoot.playSound("au.wav");
            if(CrabWorld.Life == 0){
                getWorld().addObject(new Over(2),CrabWorld.screenWidth/2,CrabWorld.screenHigh/2 +10);
                World world = getWorld();
                world.removeObjects(world.getObjects(Lobster.class));
                world.removeObjects(world.getObjects(Crab.class));
                world.removeObjects(world.getObjects(LifeBar.class));
                CrabWorld.showLifeNum(0);
                // Life is static, so it is set back to 3 here for the next game to start with full
                // lives.
                CrabWorld.Life = 3;
                Greenfoot.stop();
            }
            else{
                        Actor tempCrab = getOneIntersectingObject(Crab.class);
                        // Each random value is shifted by edge, which keeps the crab that far from
                        // the top and left borders.
                        tempCrab.setLocation(Greenfoot.getRandomNumber(CrabWorld.wx)+CrabWorld.edge, Greenfoot.getRandomNumber(CrabWorld.wy)+CrabWorld.edge);
            }
        }
    }
}
