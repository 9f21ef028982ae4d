/**
 * a non-clickable image
 * 
 */
public class ReadMe extends Goods
{
    /**
     * Constructor for objects of class ReadMe
     */
    public ReadMe(){
    }
    /**
     * Nothing happened
     */
    public void act() 
    {
        
    }
}
