/*
 * Builds and runs the crab game's playfield: levels are picked from the topic table, their pieces
 * are placed on a shuffled grid of 60-pixel cells, and a per-act countdown ends the game when it
 * runs out. Static fields are shared with Crab, which reads the screen geometry and Life and sets
 * buildworld to false when a level is cleared; act then calls checkGradeRank, showMessage and
 * runNew to build the next level. The constructor builds the first level behind a ReadMe and
 * leaves level at 0, which act takes as the signal to remove the ReadMe and start.
 */
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.World;

import java.util.ArrayList;

public class CrabWorld extends World
{

    /**
     * Static so it survives world resets; each game-over path puts it back to 3.
     */
    public static int Life=3;
    public static int Rx,Ry;
    public static int screenWidth=700;
    public static int screenHigh=540;
    public static int edge=20;
    /**
     * The playable area lies inside a 20-pixel margin and measures 660 by 480, with the bottom 20
     * pixels kept for the status line.
     */
    public static int wx=screenWidth-edge*2;
    public static int wy=screenHigh-edge*2-20;

    /**
     * The grid is 8 rows by 11 columns, giving 88 cells of 60 pixels with indices 0..87.
     */
    private static int row = wy/60;
    private static int col = wx/60;
    private static int gridNum=row*col;
    public static int[] RandomGrid = new int[gridNum];
    public static ArrayList<Angle> degrees;
    private Angle temp;
    public int barNum=0;
    public int len;
    public int add_range=200;
    public int temp_s;
    private levelText levelNum=new levelText();
    private TextBoard tempText;
    public LifeBar bar=new LifeBar();
    public static LifeNum lifeNum=new LifeNum();
    public int barX=400;
    public int barY=screenHigh-15;
    public int barLoop=0;
    public CountDown countDown=new CountDown();
    public scoreBoard scoreText=new scoreBoard();

    public static int level,gradeRound,grade,rank,gRank,start=1;

    public static int countNum,bigCrabNum;
    private int score1,score2,score3;

    private int topicLength;
    /**
     * Number of topics in each grade 1..5, with index 0 as a zero start; the counts sum to 57,
     * matching totalRank.
     */
    public static int [] gradeNum = { 0, 13, 12, 11, 12, 9};
    
    public int totalRank = 57;
    /**
     * Maps a level position 0..56 to a topic row; randomLevel shuffles it within each grade band.
     */
    public int [] gLevel = new int [totalRank];
    /**
     * Each row lists pairs of type and degree. Type 3, 4 or 5 spawns a WormSin, WormCos or WormTan
     * plus an Angle of that type, while type 0 spawns only an Angle that no crab state matches.
     * For example, {3,30,0,60,0,45} gives one WormSin and Angles of 30, 60 and 45 degrees, of
     * which only the 30 clears the level.
     */
    public static int [][] topic = {{3,30,0,60,0,45},{4,60,0,30,0,45},
                                    {5,45,0,30,0,60},{3,60,0,30,0,45},
                                    {4,30,0,60,0,45},{5,60,0,45,0,30},
                                    {3,45,0,30,0,60},{4,45,0,30,0,60},
                                    {5,30,0,45,0,60},{3,90,0,0,0,180},
                                    {4,90,0,0,0,180},{3,0,0,90},{4,0,0,90,0,180},
                                    {3,150,3,30,0,120},{4,120,0,150,0,135},{5,135,0,150,0,45},
                                    {3,120,3,60,0,150},{4,150,0,120,0,135},{5,120,0,150,0,135},
                                    {3,135,3,45,0,120},{4,135,0,120,0,150},{5,150,0,120,0,135},
                                    {3,180,3,0,0,90},{4,180,0,0,0,90},{5,0,5,180,0,90},
                                    {3,210,0,30,0,150},{4,120,4,240,0,210,0,150},{5,225,5,45,0,135},
                                    {3,240,0,210,0,120},{4,150,4,210,0,240,0,120},{5,240,5,60,0,210,0,30},
                                    {3,315,3,225,0,135},{4,135,4,225,0,315},{5,30,5,210,0,240,0,150},
                                    {3,270,0,90,0,180},{4,270,0,180,4,90},
                                    {3,330,3,210,0,120},{4,300,4,60,0,120,0,210},{5,135,5,315,0,225},
                                    {3,300,3,240,0,120},{4,330,4,30,0,150,0,210},{5,120,5,300,0,240},
                                    {3,315,3,225,0,120},{4,315,4,45,0,225,0,135},{5,330,5,150,0,120,0,300},
                                    {3,360,3,0,0,90,0,270},{4,360,4,0,0,180,0,90},{5,360,5,180,0,90,0,270},
                                    {3,30,3,150,4,60,4,300},{3,135,4,315,0,225},{3,60,3,120,4,30,4,330},
                                    {3,90,4,360,0,180},{3,270,0,90,4,180,0,0},{3,240,3,300,4,150,4,210},
                                    {3,315,4,135,0,45},{3,210,3,330,4,120,4,240},{5,180,5,360,4,90,4,270}};

    public static boolean buildworld=false;
    public void checkGradeRank()
    {
        // Level wraps every 57, so level 60 gives gradeRound 2 and tmp 3. tmp then falls into a
        // grade band by the cumulative counts 13, 25, 36, 48 and 57; for example, tmp 20 gives
        // grade 2 and rank 7.
        int tmp=level;
        gradeRound=1;
        while(tmp>totalRank)
        {
            tmp-=totalRank;
            gradeRound++;
        }
        if(tmp <= gradeNum[1])
        {
            rank=tmp;
            // gRank is the 1-based place, within its grade, of the topic chosen for this position;
            // for grade 2, gLevel holds 13..24, so gRank is 1..12.
            gRank = gLevel[tmp-1]+1;
            grade = 1;
        }
        else if (tmp <= gradeNum[1]+gradeNum[2])
        {
            rank = tmp-gradeNum[1];
            gRank = gLevel[tmp-1]+1-gradeNum[1];
            grade = 2;
        }
        else if (tmp <= gradeNum[1]+gradeNum[2]+gradeNum[3])
        {
            rank = tmp-gradeNum[1]-gradeNum[2];
            gRank = gLevel[tmp-1]+1-gradeNum[1]-gradeNum[2];
            grade = 3;
        }
        else if (tmp <= gradeNum[1]+gradeNum[2]+gradeNum[3]+gradeNum[4])
        {
            rank = tmp-gradeNum[1]-gradeNum[2]-gradeNum[3];
            gRank = gLevel[tmp-1]+1-gradeNum[1]-gradeNum[2]-gradeNum[3];
            grade = 4;
        }
        else
        {
            rank = tmp-gradeNum[1]-gradeNum[2]-gradeNum[3]-gradeNum[4];
            gRank = gLevel[tmp-1]+1-gradeNum[1]-gradeNum[2]-gradeNum[3]-gradeNum[4];
            grade = 5;
        }
    }
    public void randomLevel()
    {
        // Each pass fills the band [start,end) with identity values and swaps each slot with a
        // random slot of the same band, so grades stay in order and only the topics inside a grade
        // are shuffled. For g=1 the band is 13..24.
        int start = 0;
        int end;
        for (int g=0; g<5; g++)
        {
            start += gradeNum[g];
            end = start+gradeNum[g+1];
            for(int i=start; i<end; i++)
                gLevel[i] = i;
            for(int i=start; i<end; i++)
            {
                int j = start+Greenfoot.getRandomNumber(gradeNum[g+1]);
                int tmp = gLevel[i];
                gLevel[i] = gLevel[j];
                gLevel[j] = tmp;
            }
        }
    }
    public CrabWorld()
    {
        // The cell size is 1, so all coordinates are in pixels.
        super(screenWidth, screenHigh, 1);
        level=start;
        randomLevel();
        checkGradeRank();
        getRandomGrid();

        // A cell index becomes column idx%col and row idx/col, and the pixel is the cell centre
        // (edge+30) plus a jitter of -5..+5. For example, cell 25 gives column 3 and row 2, so x
        // falls in 225..235 and y in 165..175.
        int xx = RandomGrid[0]%col;
        int yy = (RandomGrid[0]-xx)/col;      
        int x1 = xx*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
        int y1 = yy*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
        addObject(new Crab(),x1,y1);
        addObject(new addLevel(),screenWidth-15,screenHigh-15);

        addObject(levelNum,5,screenHigh-35);
        showMessage();
        
        addObject(bar,barX,barY);
        addObject(scoreText,screenWidth-65,screenHigh-10);
        showScore(0);
        addObject(lifeNum,screenWidth-135,screenHigh-10);
        showLifeNum(Life);
        int tmp=level;
        while(tmp>totalRank)
        {
            tmp-=totalRank;
        }
        runNew(topic[gLevel[tmp-1]]);
        buildworld=true;

        // The ReadMe stays up, and level is set to 0 so that act removes the ReadMe and restores
        // level on its first call.
        addObject(new ReadMe(),screenWidth/2,screenHigh/2);
        level=0;

        // Static state in Animal persists between worlds, so the crab state and score are reset
        // here.
        Animal.crabCase =1;
        Animal.scoreValue=0;

    }

    public void runNew(int[] topic)
    {
        int pick = 1;

        // The lobster count is Life/3 plus one, since the loop below is inclusive: Life 3 places
        // two lobsters, and Life 0..2 places one.
        int addLobsterNum = Life/3;
        // The grid is reshuffled for each level, and each piece takes a different RandomGrid slot
        // so no two share a cell: slots 1-3 take worms, 4 the sword, 5..5+addLobsterNum the
        // lobsters, then the trig worms, then the Angles. All slots must stay below 88; with Life
        // 3 and an 8-entry topic, the highest slot used is 21.
        getRandomGrid();
        int xx,yy,x1,y1;
        for(int i=1;i<4;i++){   
            xx = RandomGrid[i]%col;
            yy = (RandomGrid[i]-xx)/col;      
            x1 = xx*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            y1 = yy*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            addObject(new Worm(),x1,y1);
        }
        xx = RandomGrid[4]%col;
        yy = (RandomGrid[4]-xx)/col;      
        x1 = xx*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
        y1 = yy*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
        addObject(new Sword(),x1,y1);

        for(int i=0;i<=addLobsterNum;i++){   
            xx = RandomGrid[i+5]%col;
            yy = (RandomGrid[i+5]-xx)/col;      
            x1 = xx*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            y1 = yy*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            addObject(new Lobster(),x1,y1);
        }

        topicLength=topic.length;
        // passNumber counts only the type 3, 4 and 5 entries, which are the Angles the crab must
        // take to clear the level.
        Crab.passNumber=0;
        for(int i=0;i<topicLength;i+=2){   
            xx = RandomGrid[i+6+addLobsterNum]%col;
            yy = (RandomGrid[i+6+addLobsterNum]-xx)/col;      
            x1 = xx*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            y1 = yy*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            if(topic[i]==3){
                addObject(new WormSin(),x1,y1);
                Crab.passNumber++;
            }
            if(topic[i]==4){
                addObject(new WormCos(),x1,y1);
                Crab.passNumber++;
            }
            if(topic[i]==5){
                addObject(new WormTan(),x1,y1);
                Crab.passNumber++;
            }
        }

        for(int i=1;i<topicLength;i+=2){   
            xx = RandomGrid[i+5+addLobsterNum+topicLength]%col;
            yy = (RandomGrid[i+5+addLobsterNum+topicLength]-xx)/col;      
            x1 = xx*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            y1 = yy*60+edge+30 - Greenfoot.getRandomNumber(11)+5;
            int degree = topic[i];
            int module = 5;
            // Module depends on the round, and rounds beyond 16 keep 5.
            switch (gradeRound)
            {
                case 1: case 2: module = 5; break;
                case 3: case 4: module = 4; break;
                case 5: case 6: module = 6; break;
                case 7: case 8: module = 3; break;
                case 9: case 10: module = 7; break;
                case 11: case 12: module = 2; break;
                case 13: case 14: module = 8; break;
                case 15: case 16: module = 1; break;
            }
            // Brings the degree into 0..359, moving module by one for each 360: 360 with module 5
            // becomes 0 with module 6.
            while (degree<0 || degree>=360)
            {
                if(degree<0)
                {
                    degree += 360;
                    module--;
                }
                if(degree>=360)
                {
                    degree -= 360;
                    module++;
                }
            }
            // The Angle keeps the module computed above; the reassignments below only change the
            // file name of its image.
            temp=new Angle(degree,module,topic[i-1]);
            
            // Odd rounds mostly show degree images and even rounds pi images. A pick of 0 (one in
            // three) swaps to the other kind, except in rounds 1 and 2, which always use their own
            // kind.
            pick = Greenfoot.getRandomNumber(3);
            if (gradeRound%2==1)//gradeRnd = 1, 3 ,5, 7, 9, 11, 13, 15
            {
                if (gradeRound==1 || pick!=0)
                    temp.setImage("images/angle/"+degree+"_"+module+".png");
                else {
                    switch (gradeRound) {
                        case 3: case 5: module = 5; break;
                        case 7: case 9: module = 4; break;
                        case 11: case 13: case 15: module = 6; break;
                    }
                    temp.setImage("images/pi/"+degree+"_"+module+"pi.png");
                }
            }
            else if (gradeRound%2==0)//gradeRnd = 2, 4 ,6, 8, 10, 12, 14, 16
            {
                if (gradeRound==2 || pick!=0)
                    temp.setImage("images/pi/"+degree+"_"+module+"pi.png");
                else {
                    switch (gradeRound) {
                        case 4: case 6: module = 5; break;
                        case 8: case 10: module = 4; break;
                        case 12: case 14: case 16: module = 6; break;
                    }
                    temp.setImage("images/angle/"+degree+"_"+module+".png");
                }

            }

            addObject(temp,x1,y1);

        }
        // Sets a time allowance of 3000 acts and a big-crab allowance of 600 acts, both counted
        // down in act.
        countNum=3000;
        bigCrabNum=600;
    }

    public void getRandomGrid()
    {
        for(int i=0;i<gridNum;i++)
            RandomGrid[i]=i;
        for(int i=0;i<gridNum;i++)
        {
            int j=Greenfoot.getRandomNumber(gridNum);
            int tmp=RandomGrid[i];
            RandomGrid[i]=RandomGrid[j];
            RandomGrid[j]=tmp;
        }   
    }

    public void act()
    {
        // Level is 0 here only on the first act after the constructor.
        if(level==0)
        {
            removeObjects(getObjects(ReadMe.class));
            level=start;
        }
        // A false buildworld comes from Crab after a cleared level, so the next topic is built and
        // the win banner removed.
        if(!buildworld)
        {
            checkGradeRank();
            showMessage();
            Animal.showScore(Animal.getScore());
            int tmp=level;
            while(tmp>totalRank)
            {
                tmp-=totalRank;
            }
            runNew(topic[gLevel[tmp-1]]);
            removeObjects(getObjects(Over.class));
           
            // Puts the bar back at its starting place, since act moves it left as time runs.
            bar.setLocation(barX,barY);
            buildworld=true;
        }

        score1=Animal.getScore();
        showScore(score1);
        showLifeNum(Life);
        countNum--;
        if(Animal.crabCase ==2&&bigCrabNum!=0)
            bigCrabNum--;
        // Running out of time ends the game the same way as losing the last life in Crab.
        if(countNum<=5){
            addObject(new Over(2),screenWidth/2,screenHigh/2+10);
            removeObjects(getObjects(Lobster.class));
            removeObjects(getObjects(Crab.class));
            CrabWorld.showLifeNum(0);
            CrabWorld.Life=3;
            removeObjects(getObjects(LifeBar.class));
            Greenfoot.stop();
        }else{
        
            // Every 40 acts the bar is redrawn at countNum/20 pixels wide and moved 1 pixel left.
            // Over 40 acts the width shrinks by 2, so the bar's left edge stays fixed while its
            // right edge moves in; at 3000 the width is 150.
            barLoop++;
            if(barLoop==40){
                bar.setLocation(bar.getX()-1,barY);
                if(getObjects(LifeBar.class)!=null)
                {
                showLifeBar(countNum);
                }
                barLoop=0;
            }
        }

    }
    
    public void showMessage()
    {
        GreenfootImage levelImage = levelNum.getImage();
        levelImage.clear(); 
        // The displayed level number combines round and grade: round 2, grade 3 shows 8.
        int tmp = (gradeRound-1)*5+grade;
        levelImage.drawString(tmp+" 級"+rank+" 關", 100, 20);
        
        // Only one TextBoard is kept, and its image is chosen by grade and gRank.
        removeObjects(getObjects(TextBoard.class));
        tempText = new TextBoard();
        tempText.setImage("images/LevelText/"+grade+"_"+gRank+".png");
        addObject(tempText,140,screenHigh-18);
    }
    
    public void showCountDown(int count)
    {
        GreenfootImage textImage = countDown.getImage();
        textImage.clear();
        textImage.drawString("倒數："+count,10,10);
    }

    public void showLifeBar(int count)
    {
        // The bar uses a different graphic while the crab is in its Sword state.
        if(Animal.crabCase ==2)
            bar.setImage("150b.png");
        else
            bar.setImage("150.png");

        GreenfootImage barImage=bar.getImage();

        // Width follows the remaining time: a countNum of 1500 gives 75 pixels.
        barNum=count/20;
        barImage.scale(barNum,15);

    }

    public void showScore(int tempScore)
    {
        GreenfootImage textImage = scoreText.getImage();
        textImage.clear();
        textImage.drawString("分數："+tempScore,10,10);
    }

    /**
     * Static so Crab can show 0 lives on game over without a world reference.
     */
    public static void showLifeNum(int tempLife)
    {
        GreenfootImage textImage = lifeNum.getImage();
        textImage.clear();
        textImage.drawString("Life："+tempLife,10,10);
    }

    /**
     * Each call uses one time tick. The first time add_range reaches 0 (after 200 calls), and then
     * every 150 calls, the score drops by one and the bar is redrawn.
     */
    public void addScore()
    {
        countNum--;
        add_range--;
        if(add_range==0)
        {
            Greenfoot.playSound("slurp.wav");
            temp_s=Animal.getScore();
            temp_s--;
            Animal.putScore(temp_s);
            showScore(temp_s);
            add_range=150;
            showLifeBar(countNum);

        }

    }

}
