/**
 * Actor whose image CrabWorld.showLifeNum draws the life count onto.
 */
public class LifeNum extends Goods
{
    public void act()
    {

    }
}
