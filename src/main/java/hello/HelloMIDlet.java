/*
 * Runs a small chess variant for MIDP phones on a board of 6 rows by 4 columns, where each side is
 * played either by a person using the cursor keys or by a search engine. The midlet keeps all game
 * state in its fields: the current board, whose turn it is, the cursor and selection, the search
 * level and who plays each colour. The nested canvas draws that state and turns key presses into
 * moves. The inner board helper holds the rules, move lists, evaluation and searches. A board
 * stores a signed piece code per square plus an influence map recording which colours' jumps reach
 * each square, and moves go through movePeza so the map is rebuilt after each one. The machine
 * deepens its search one level at a time, and each level reuses the move list sorted by the level
 * before it.
 */
package hello;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Both the setup form and the board canvas register this midlet as their listener, so
 * commandAction receives the commands of both screens.
 */
public class HelloMIDlet extends MIDlet implements CommandListener {

    //Cores
    private final int BRANCAS=1;
    /**
     * Piece codes are built on BRANCAS: white king 1, duque 2, visir 3, peon 4, cabalo 5 and
     * reicabalo 6, the same values negated for black, and 0 for an empty square. NEGRAS is used
     * only as a colour argument and as an influence value, never as a piece code.
     */
    private final int NEGRAS=2;
    /**
     * Influence value for a square reached by jumps of both colours. ponInfluencia sets it, it
     * counts for neither side in valoraPosicion, and xogadaLegal will not let a king step onto it.
     */
    private final int AMBAS=3;

    //Dimensións taboleiro
    private final int FILAS=6, COLUMNAS=4;

    //Quen xoga cada cor
    private final int HUMANO=0, MAQUINA=1;

    //Valores finais
    private final int PERDER=-2147483646,GANAR=2147483646;

    //Alfa, beta para a poda
    private int alfa=Integer.MAX_VALUE, beta=Integer.MIN_VALUE;

    //Quen move, brancas ou negras.
    private int moveBrancas=HUMANO, moveNegras=MAQUINA;
    /**
     * Level 0 to 6, taken straight from the form's selected index. ordenadorXoga plays at random
     * at 0, and at higher levels it runs every search level from 1 up to this one.
     */
    private int nivel=0;
    /**
     * Only the human branches of keyPressed and the machine loop in run read this. When a human
     * move is answered at once by the machine, turno stays on the human's side.
     */
    private int turno=0; // a 0 hai que xogar brancas, a 1 negras.

    //Menu principal
    private Command exitCommand, xogar, menu, novo;

    //Interfaz
    private Display display;
    /**
     * A single canvas is used for the whole run. It gets this midlet so it can reach the game
     * fields, and startApp attaches its commands.
     */
    private DebuxaTaboleiro pantalla=new DebuxaTaboleiro(this);
    /**
     * Setup screen shown first. It holds the level and player choices and is shown again by the
     * Menu command.
     */
    private Form formulario=new Form("Agaxchess1");

    //Estado do xogo
    private Taboleiro taboleiroPrincipal;
    /**
     * Inner helper that holds the rules and the engine. It reads the piece tables, the promotion
     * rows and the shared fields of this midlet directly.
     */
    private ManexaTaboleiro manexaTaboleiro=new ManexaTaboleiro();
    /**
     * The cursor starts on row 3 (6/2), column 1. keyPressed moves it and wraps it around at the
     * edges.
     */
    private int filaCursor=FILAS/2,columnaCursor=1;

    //Seleccionados
    private int filaSeleccionada=-1, columnaSeleccionada=-1;

    //Pezas
    private Rei_b rei_b=new Rei_b(); private Rei_n rei_n=new Rei_n();
    /**
     * There is one instance per piece kind and colour. Their saltos tables are read by move
     * legality, the influence map, move generation and drawing, and xiraPezas negates the
     * directional ones in place, so a flip changes them for every reader at once.
     */
    private Duque_n duque_n=new Duque_n(); private Duque_b duque_b=new Duque_b();
    private Visir_b visir_b=new Visir_b(); private Visir_n visir_n=new Visir_n();
    private Peon_b peon_b =new Peon_b();   private Peon_n peon_n=new Peon_n();
    private Cabalo_b cabalo_b =new Cabalo_b();   private Cabalo_n cabalo_n=new Cabalo_n();
    private Reicabalo_b reicabalo_b =new Reicabalo_b();   private Reicabalo_n reicabalo_n=new Reicabalo_n();


    /**
     * Piece images stay null until startApp loads them. paint then replaces each one with a copy
     * scaled to the cell size.
     */
    private Image cabalob=null;
    private Image cabalon=null;
    private Image reicabalob=null;
    private Image reicabalon=null;

    // Imaxes pezas
    private Image reib=null; private Image rein=null;
    private Image peonb=null; private Image peonn=null;
    private Image duqueb=null; private Image duquen=null;
    private Image visirb=null; private Image visirn=null;

    /**
     * Besides holding the level choice, this field being set tells startApp it has already run, so
     * the form is not built twice on resume.
     */
    private ChoiceGroup cgNivel;
    /**
     * The white group lists Humano first, while the black group lists Maquina first, so index 0
     * means human for white but machine for black; commandAction maps each group with its own
     * order.
     */
    private ChoiceGroup cgXoganBrancas;
    private ChoiceGroup cgXoganNegras;
    /**
     * Only the first press of Xogar starts a game. Later presses return to the game already on the
     * board.
     */
    private boolean primeiraPartida=true;

    //Filas de promoción
    private int filaPromocionBrancas=0, filaPromocionNegras=5;
    /**
     * Holds 1 while the jump tables and promotion rows have their starting orientation, and 2
     * after xiraPezas has flipped them for a rotated board. novoXogo checks it so the tables are
     * flipped only when the orientation really has to change.
     */
    private int vistaTaboleiro=1;

    //Últimas posicións, para non repetilas.
    private Taboleiro []ultimasPosicions=new Taboleiro[2];

    //Xogadas candidatas da posición actual.
    private Vector vx=new Vector();
    /**
     * Side of one square in pixels. It is recomputed at the start of each paint from the canvas
     * height and also used for the cursor and the move dots.
     */
    private int medidaCasela;
    /**
     * Set by a search level whose best root score equals GANAR or PERDER, which makes
     * ordenadorXoga skip the deeper levels. It is cleared once the move has been played.
     */
    private boolean xaqueMate=false;
    private int valoracionActual=0;
    
    /**
     * Only the commands are created here; attaching them to the form and the canvas waits for
     * startApp.
     */
    public HelloMIDlet() {
        // The Display for this midlet, used to switch screens and to queue the
        // machine-against-machine steps.
        display = Display.getDisplay(this);

        //Comandos menú principal
        exitCommand = new Command("Sair", Command.EXIT, 0);
        xogar = new Command("Xogar", Command.OK, 0);

        //Comandos xogo
        menu = new Command("Menu", Command.OK, 0);
        novo= new Command("Novo", Command.OK, 0);
    }

    public void startApp() {
        // The platform calls startApp again when it resumes the midlet. The form, the move
        // history and the images are set up only the first time, and the screen stays as it was.
        if (cgNivel!=null) return;
        // Both history slots start as empty boards, so the repetition test in the searches has
        // something to compare against before two machine moves have been recorded.
        for (int i=0;i<2;i++) {
            ultimasPosicions[i]=new Taboleiro();
        }

        formulario.append("Agaxchess1 - 2010. GNU OpenGL. Autor Exemplo. autor@correo.example.");
        formulario.addCommand(exitCommand);
        formulario.addCommand(xogar);
        formulario.setCommandListener(this);
        
        // Seven entries, indexes 0 to 6, which line up with the cases of the switch in
        // ordenadorXoga.
        cgNivel=new ChoiceGroup("Nivel", ChoiceGroup.EXCLUSIVE);
        cgNivel.append("Nivel 0",null);
        cgNivel.append("Nivel 1",null);
        cgNivel.append("Nivel 2",null);
        cgNivel.append("Nivel 3",null);
        cgNivel.append("Nivel 4",null);
        cgNivel.append("Nivel 5",null);
        cgNivel.append("Nivel 6",null);
        formulario.append(cgNivel);

        cgXoganBrancas=new ChoiceGroup("Brancas", ChoiceGroup.EXCLUSIVE);
        cgXoganBrancas.append("Humano",null);
        cgXoganBrancas.append("Maquina",null);
        formulario.append(cgXoganBrancas);

        // Listed in the opposite order to the white group; commandAction reads index 0 here as
        // Maquina.
        cgXoganNegras=new ChoiceGroup("Negras", ChoiceGroup.EXCLUSIVE);
        cgXoganNegras.append("Maquina",null);
        cgXoganNegras.append("Humano",null);
        formulario.append(cgXoganNegras);

        // The canvas gets Sair, Menu and Novo now, but it is only shown after Xogar is chosen.
        pantalla.addCommand(exitCommand);
        pantalla.addCommand(menu);
        pantalla.addCommand(novo);
        pantalla.setCommandListener(this);
        // The form is shown before the images load, and the board is not painted until Xogar.
        display.setCurrent(formulario);

        // Each image loads in its own try block, so a missing resource leaves only that image null
        // and the others still load.
        try {
            reicabalob=Image.createImage("/wequesrex.png");
        } catch(Exception exc) {}
        try {
            reicabalon=Image.createImage("/bequesrex.png");
        } catch(Exception exc) {}

        try {
            cabalob=Image.createImage("/wknight.png");
        } catch(Exception exc) {}
        try {
            cabalon=Image.createImage("/bknight.png");
        } catch(Exception exc) {}

        try {
            reib=Image.createImage("/wking.png");
        } catch(Exception exc) {}
        try {
            rein=Image.createImage("/bking.png");
        } catch(Exception exc) {}

        try {
            peonb=Image.createImage("/wpawn.png");
        } catch(Exception exc) {}
        try {
            peonn=Image.createImage("/bpawn.png");
        } catch(Exception exc) {}

        try {
            duqueb=Image.createImage("/wduke.png");
        } catch(Exception exc) {}
        try {
            duquen=Image.createImage("/bduke.png");
        } catch(Exception exc) {}

        try {
            visirb=Image.createImage("/wferz2.png");
        } catch(Exception exc) {}
        try {
            visirn=Image.createImage("/bferz2.png");
        } catch(Exception exc) {}
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * The tests are separate ifs rather than else-ifs, but every command is a distinct object, so
     * at most one branch acts for a given command.
     */
    public void  commandAction(Command c, Displayable s){
        if (c==exitCommand){
            // destroyApp does nothing here, so notifyDestroyed is what actually ends the midlet.
            destroyApp(false);
            notifyDestroyed();
        }
        if (c==xogar){
            // The board is shown first and the settings are read afterwards; since the canvas
            // repaints from the fields, the next paint uses the new values.
            display.setCurrent(pantalla);
            // The selected index is used directly as the level, 0 to 6.
            this.nivel=cgNivel.getSelectedIndex();
            if (cgXoganBrancas.getSelectedIndex()==0) this.moveBrancas=HUMANO;
            if (cgXoganBrancas.getSelectedIndex()==1) this.moveBrancas=MAQUINA;

            if (cgXoganNegras.getSelectedIndex()==0) this.moveNegras=MAQUINA;
            if (cgXoganNegras.getSelectedIndex()==1) this.moveNegras=HUMANO;
            // The first Xogar creates the game. Later presses go back to the game in progress with
            // the new level and player choices, and only Novo resets the board and its
            // orientation.
            if (primeiraPartida) {
                pantalla.novoXogo();
                primeiraPartida=false;
            }
        }
        if (c==menu) {
            display.setCurrent(formulario);
        }
        if (c==novo) {
            // Starts over with the current settings, including rotating the board when the machine
            // now plays white against a human.
            pantalla.novoXogo();
        }
    }


    /**
     * A static nested canvas, so it keeps an explicit reference to the midlet and reads and writes
     * the game fields through it. It draws the board, moves the cursor, applies human moves and,
     * as a Runnable, drives machine-against-machine play one move per callSerially.
     */
    static class DebuxaTaboleiro extends Canvas implements Runnable {

        /**
         * Canvas size read at the start of each paint.
         */
        private int maxx,maxy;

        //Se a partida entre máquinas está en marcha.
        private boolean xoganMaquinas;

        /**
         * Set once by the constructor; every piece of game state this canvas uses is reached
         * through this reference.
         */
        private final HelloMIDlet midlet;

        DebuxaTaboleiro(HelloMIDlet midlet){
            this.midlet=midlet;
        }

        /**
         * Redraws everything from the midlet's fields on each call, in layers: background,
         * squares, grid, pieces, move dots for the selected piece and finally the cursor. Later
         * layers paint over earlier ones.
         */
        public void paint(Graphics g) {

            //vistaTaboleiro=1, liso, 2, xirado.

            //Get the width and height of the canvas
            maxx = getWidth();
            // The cell size comes from the height alone. For a 240-pixel-high canvas it is 240/6 =
            // 40, so the board is 4 * 40 = 160 pixels wide whatever the canvas width is.
            maxy = getHeight();

            //Dimensión de cada casela.
            midlet.medidaCasela=maxy/midlet.FILAS;

            //Fondo branco
            g.setColor(0xffffff);
            // White fills the whole canvas, including any space to the right of the board.
            g.fillRect(0,0,getWidth(),getHeight());

            //Debuxa cuadrículas.
            g.setColor(0xff0000);
            // A square is red when its row and column have the same parity, such as (0,0) or
            // (1,1), which gives a checkerboard with a red top-left corner.
            for (int f=0;f<midlet.FILAS;f++) {
                for (int c=0;c<midlet.COLUMNAS;c++) {
                    if (c%2==0 && f%2==0) {
                        //Casela vermella (fila par, columna par)
                        g.fillRect(c*midlet.medidaCasela, f * midlet.medidaCasela,
                                midlet.medidaCasela, midlet.medidaCasela);
                    }
                    if (c%2==1 && f%2==1) {
                        //Casela vermella (fila impar, columna impar)
                        g.fillRect(c*midlet.medidaCasela, f * midlet.medidaCasela,
                                midlet.medidaCasela, midlet.medidaCasela);
                    }
                }
            }

            g.setColor(0,0,0);
            // FILAS+1 horizontal and COLUMNAS+1 vertical lines are drawn, so the outer border of
            // the board is included.
            for (int f=0;f<midlet.FILAS+1;f++) {
                g.drawLine(0,f * midlet.medidaCasela,midlet.medidaCasela*midlet.COLUMNAS,f * midlet.medidaCasela);
            }
            for (int c=0;c<midlet.COLUMNAS+1;c++) {
                g.drawLine(c * midlet.medidaCasela,0,c * midlet.medidaCasela,midlet.medidaCasela*midlet.FILAS);
            }

            // Each image field is replaced by a copy scaled to medidaCasela by medidaCasela, so a
            // piece fills one cell; the next paint starts from that copy.
            midlet.reib=reescalaImagen(midlet.reib,midlet.medidaCasela,midlet.medidaCasela);
            midlet.rein=reescalaImagen(midlet.rein,midlet.medidaCasela,midlet.medidaCasela);
            midlet.peonb=reescalaImagen(midlet.peonb,midlet.medidaCasela,midlet.medidaCasela);
            midlet.peonn=reescalaImagen(midlet.peonn,midlet.medidaCasela,midlet.medidaCasela);
            midlet.duqueb=reescalaImagen(midlet.duqueb,midlet.medidaCasela,midlet.medidaCasela);
            midlet.duquen=reescalaImagen(midlet.duquen,midlet.medidaCasela,midlet.medidaCasela);
            midlet.visirb=reescalaImagen(midlet.visirb,midlet.medidaCasela,midlet.medidaCasela);
            midlet.visirn=reescalaImagen(midlet.visirn,midlet.medidaCasela,midlet.medidaCasela);

            midlet.cabalob=reescalaImagen(midlet.cabalob,midlet.medidaCasela,midlet.medidaCasela);
            midlet.cabalon=reescalaImagen(midlet.cabalon,midlet.medidaCasela,midlet.medidaCasela);
            midlet.reicabalob=reescalaImagen(midlet.reicabalob,midlet.medidaCasela,midlet.medidaCasela);
            midlet.reicabalon=reescalaImagen(midlet.reicabalon,midlet.medidaCasela,midlet.medidaCasela);

            //Colocada de peza.
            g.setColor(0,255,0);
            // Each square's code is compared against all twelve piece codes, and empty squares (0)
            // match none. drawImage with anchor 0 places the image's top-left corner on the cell's
            // corner.
            for (int f=0;f<midlet.FILAS;f++) {
                for (int c=0;c<midlet.COLUMNAS;c++) {
                    if (midlet.taboleiroPrincipal.casela[f][c]==midlet.BRANCAS) {
                        g.drawImage(midlet.reib,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==-midlet.BRANCAS) {
                        g.drawImage(midlet.rein,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==midlet.BRANCAS+3) {
                        g.drawImage(midlet.peonb,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==-(midlet.BRANCAS+3)) {
                        g.drawImage(midlet.peonn,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==midlet.BRANCAS+1) {
                        g.drawImage(midlet.duqueb,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==-(midlet.BRANCAS+1)) {
                        g.drawImage(midlet.duquen,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==midlet.BRANCAS+2) {
                        g.drawImage(midlet.visirb,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==-(midlet.BRANCAS+2)) {
                        g.drawImage(midlet.visirn,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==midlet.BRANCAS+4) {
                        g.drawImage(midlet.cabalob,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==-(midlet.BRANCAS+4)) {
                        g.drawImage(midlet.cabalon,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==midlet.BRANCAS+5) {
                        g.drawImage(midlet.reicabalob,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                    if (midlet.taboleiroPrincipal.casela[f][c]==-(midlet.BRANCAS+5)) {
                        g.drawImage(midlet.reicabalon,c*midlet.medidaCasela,f*midlet.medidaCasela,0);
                    }
                }
            }
            //Pinta lugares para onde podemos mover.
            if (midlet.filaSeleccionada>-1) {
                // For the selected piece, each jump that stays on the board and passes xogadaLegal
                // gets a dot of half a cell, inset by a quarter cell, in the green set above. With
                // 40-pixel cells, a dot covers pixels 10 to 30 of its cell. This is the same test
                // a FIRE on that square applies, including the king's influence rule.
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==midlet.BRANCAS+3) {
                    for (int i=0;i<midlet.peon_b.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.peon_b.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.peon_b.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.peon_b.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.peon_b.saltos[i].c,
                                    midlet.BRANCAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.peon_b.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.peon_b.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==midlet.BRANCAS+1) {
                    for (int i=0;i<midlet.duque_b.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.duque_b.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.duque_b.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.duque_b.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.duque_b.saltos[i].c,
                                    midlet.BRANCAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.duque_b.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.duque_b.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==midlet.BRANCAS+2) {
                    for (int i=0;i<midlet.visir_b.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.visir_b.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.visir_b.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.visir_b.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.visir_b.saltos[i].c,
                                    midlet.BRANCAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.visir_b.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.visir_b.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==midlet.BRANCAS) {
                    for (int i=0;i<midlet.rei_b.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.rei_b.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.rei_b.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.rei_b.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.rei_b.saltos[i].c,
                                    midlet.BRANCAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.rei_b.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.rei_b.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==midlet.BRANCAS+4) {
                    for (int i=0;i<midlet.cabalo_b.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.cabalo_b.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.cabalo_b.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.cabalo_b.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.cabalo_b.saltos[i].c,
                                    midlet.BRANCAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.cabalo_b.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.cabalo_b.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==midlet.BRANCAS+5) {
                    for (int i=0;i<midlet.reicabalo_b.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.reicabalo_b.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.reicabalo_b.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.reicabalo_b.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.reicabalo_b.saltos[i].c,
                                    midlet.BRANCAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.reicabalo_b.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.reicabalo_b.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }


                //Lugares para onde poden mover as negras.
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==-midlet.BRANCAS-3) {
                    // Black pieces use their own jump tables and the colour NEGRAS, mirroring the
                    // white blocks above.
                    for (int i=0;i<midlet.peon_n.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.peon_n.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.peon_n.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.peon_n.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.peon_n.saltos[i].c,
                                    midlet.NEGRAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.peon_n.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.peon_n.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==-midlet.BRANCAS-1) {
                    for (int i=0;i<midlet.duque_n.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.duque_n.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.duque_n.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.duque_n.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.duque_n.saltos[i].c,
                                    midlet.NEGRAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.duque_n.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.duque_n.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==-midlet.BRANCAS-2) {
                    for (int i=0;i<midlet.visir_n.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.visir_n.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.visir_n.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.visir_n.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.visir_n.saltos[i].c,
                                    midlet.NEGRAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.visir_n.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.visir_n.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==-midlet.BRANCAS) {
                    for (int i=0;i<midlet.rei_n.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.rei_n.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.rei_n.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.rei_n.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.rei_n.saltos[i].c,
                                    midlet.NEGRAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.rei_n.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.rei_n.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==-midlet.BRANCAS-4) {
                    for (int i=0;i<midlet.cabalo_n.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.cabalo_n.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.cabalo_n.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.cabalo_n.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.cabalo_n.saltos[i].c,
                                    midlet.NEGRAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.cabalo_n.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.cabalo_n.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }
                if (midlet.taboleiroPrincipal.casela[midlet.filaSeleccionada][midlet.columnaSeleccionada]==-midlet.BRANCAS-5) {
                    for (int i=0;i<midlet.reicabalo_n.saltos.length;i++) {
                        if (midlet.manexaTaboleiro.noTaboleiro(midlet.filaSeleccionada+midlet.reicabalo_n.saltos[i].f,
                                midlet.columnaSeleccionada+midlet.reicabalo_n.saltos[i].c)) {
                            if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,
                                    midlet.columnaSeleccionada,
                                    midlet.filaSeleccionada+midlet.reicabalo_n.saltos[i].f,
                                    midlet.columnaSeleccionada+midlet.reicabalo_n.saltos[i].c,
                                    midlet.NEGRAS,
                                    midlet.taboleiroPrincipal)) {
                                g.fillRoundRect((midlet.columnaSeleccionada+midlet.reicabalo_n.saltos[i].c)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        (midlet.filaSeleccionada+midlet.reicabalo_n.saltos[i].f)*midlet.medidaCasela+midlet.medidaCasela/4,
                                        midlet.medidaCasela/2,midlet.medidaCasela/2, midlet.medidaCasela/2, midlet.medidaCasela/2);
                            }
                        }
                    }
                }

            }

            //Cursor
            g.drawRect(2+midlet.columnaCursor*midlet.medidaCasela,2+midlet.filaCursor*midlet.medidaCasela,
                    midlet.medidaCasela-4,midlet.medidaCasela-4);
            // The outer cursor frame, inset 2 pixels, was drawn in the last colour set, which is
            // green from the piece and dot steps. This inner frame, inset 3 pixels, is drawn in
            // black.
            g.setColor(0,0,0);
            g.drawRect(3+midlet.columnaCursor*midlet.medidaCasela,3+midlet.filaCursor*midlet.medidaCasela,
                    midlet.medidaCasela-6,midlet.medidaCasela-6);
        }

        /**
         * Nearest-neighbour scaling of a row-major pixel array from x by y to x2 by y2: each
         * output pixel copies source pixel (xx*x/x2, yy*y/y2). Scaling 64 columns down to 40,
         * output column 39 reads source column 39*64/40 = 62. Because xx stays below x2, the
         * source index always stays below x.
         */
        private int[] reescalaArray(int []ini,int x,int y,int x2,int y2) {
            int []out=new int[x2*y2];
            for (int yy=0;yy<y2;yy++) {
                // The source row depends only on the output row, so it is computed once per row.
                int dy=yy*y/y2;
                for (int xx=0;xx<x2;xx++) {
                    int dx=xx*x/x2;
                    out[(x2*yy)+xx]=ini[(x*dy)+dx];
                }
            }
            return out;
        }

        /**
         * Reads the image as ARGB ints, using the width as scan length, scales the array, and
         * builds a new image with alpha processing on, so transparent pixels of a piece stay
         * transparent over the red and white squares.
         */
        private Image reescalaImagen(Image temp, int newX, int newY ) {
            int[] rgb = new int[temp.getWidth()*temp.getHeight()];
            temp.getRGB(rgb, 0, temp.getWidth(), 0, 0, temp.getWidth(), temp.getHeight());
            int [] rgb2=reescalaArray(rgb,temp.getWidth(),temp.getHeight(),newX,newY);
            return Image.createRGBImage(rgb2, newX,newY, true);
        }

        //Eventos do teclado.
        public void keyPressed(int keyCode) {
            // Game actions map both arrow keys and keypad keys to directions, so the same code
            // works on different keypads.
            int action = getGameAction(keyCode);
            switch (action) {
                // The arrows wrap around: LEFT from column 0 goes to column 3, and UP from row 0
                // goes to row 5. Each step asks for a repaint to move the cursor frame.
                case Canvas.LEFT:
                    midlet.columnaCursor--;
                    if (midlet.columnaCursor<0) {
                        midlet.columnaCursor=midlet.COLUMNAS-1;
                    }
                    repaint();
                    break;
                case Canvas.RIGHT:
                    midlet.columnaCursor++;
                    if (midlet.columnaCursor>midlet.COLUMNAS-1) {
                        midlet.columnaCursor=0;
                    }
                    repaint();
                    break;
                case Canvas.UP:
                    midlet.filaCursor--;
                    if (midlet.filaCursor<0) {
                        midlet.filaCursor=midlet.FILAS-1;
                    }
                    repaint();
                    break;
                case Canvas.DOWN:
                    midlet.filaCursor++;
                    if (midlet.filaCursor>midlet.FILAS-1) {
                        midlet.filaCursor=0;
                    }
                    repaint();
                    break;

                case Canvas.FIRE:

                    if (midlet.moveBrancas==midlet.MAQUINA && midlet.moveNegras==midlet.MAQUINA) {
                        // With both sides set to the machine, FIRE starts run, which plays one
                        // move at a time through callSerially, so keyPressed returns and the
                        // commands are handled between moves.
                        if (!xoganMaquinas) {
                            xoganMaquinas=true;
                            midlet.display.callSerially(this);
                        }
                    }

                    // The rest of FIRE only acts for a human side whose turn it is. With both
                    // sides set to the machine, neither case does anything.
                    switch (midlet.turno) {
                        case 0: //Brancas.
                            if (midlet.moveBrancas==midlet.HUMANO) {
                                // The first FIRE selects a piece of the mover's colour under the
                                // cursor; the next FIRE tries to move that piece to the cursor
                                // square.
                                if (midlet.filaSeleccionada==-1) {
                                    //Seleccionar
                                    if (midlet.manexaTaboleiro.seleccionadaLegal(midlet.filaCursor,midlet.columnaCursor,midlet.BRANCAS,midlet.taboleiroPrincipal)) {
                                        midlet.filaSeleccionada=midlet.filaCursor;
                                        midlet.columnaSeleccionada=midlet.columnaCursor;
                                        repaint();
                                    }
                                } else {
                                    //Fire para colocar
                                    if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,midlet.columnaSeleccionada,midlet.filaCursor,midlet.columnaCursor,midlet.BRANCAS,midlet.taboleiroPrincipal)) {
                                        //movemos
                                        midlet.taboleiroPrincipal=midlet.manexaTaboleiro.movePeza(midlet.filaSeleccionada,midlet.columnaSeleccionada,midlet.filaCursor,midlet.columnaCursor,midlet.taboleiroPrincipal);
                                        // serviceRepaints blocks until the human move has been
                                        // painted, so it is on screen before the machine's search,
                                        // which runs inside this same key event, begins.
                                        repaint();
                                        serviceRepaints();
                                        //Movemos negras
                                        if (midlet.moveNegras==midlet.MAQUINA) {
                                            //Se as negras xoga a máquina.
                                            midlet.manexaTaboleiro.ordenadorXoga(midlet.taboleiroPrincipal,midlet.NEGRAS);
                                        }
                                        // turno only moves to black when black is a human. A
                                        // machine reply has already been played above, so in that
                                        // case white moves next and turno stays 0.
                                        if (midlet.moveNegras==midlet.HUMANO) {
                                            midlet.turno=1;
                                        }
                                    }
                                    // Reached whether or not the move was legal, so an illegal
                                    // target also drops the selection and the player has to select
                                    // again.
                                    repaint();
                                    midlet.filaSeleccionada=-1;
                                    midlet.columnaSeleccionada=-1;
                                }
                            }
                            break;
                        // Mirror of the white case, used when black is a human and it is black's
                        // turn.
                        case 1: // Negras
                            if (midlet.moveNegras==midlet.HUMANO) {
                                if (midlet.filaSeleccionada==-1) {
                                    //Seleccionar
                                    if (midlet.manexaTaboleiro.seleccionadaLegal(midlet.filaCursor,midlet.columnaCursor,midlet.NEGRAS,midlet.taboleiroPrincipal)) {
                                        midlet.filaSeleccionada=midlet.filaCursor;
                                        midlet.columnaSeleccionada=midlet.columnaCursor;
                                        repaint();
                                    }
                                } else {
                                    //Fire para colocar
                                    if (midlet.manexaTaboleiro.xogadaLegal(midlet.filaSeleccionada,midlet.columnaSeleccionada,midlet.filaCursor,midlet.columnaCursor,midlet.NEGRAS,midlet.taboleiroPrincipal)) {
                                        //movemos
                                        midlet.taboleiroPrincipal=midlet.manexaTaboleiro.movePeza(midlet.filaSeleccionada,midlet.columnaSeleccionada,midlet.filaCursor,midlet.columnaCursor,midlet.taboleiroPrincipal);
                                        repaint();
                                        serviceRepaints();
                                        //Movemos brancas
                                        if (midlet.moveBrancas==midlet.MAQUINA) {
                                            //Se as brancas xoga a máquina.
                                            midlet.manexaTaboleiro.ordenadorXoga(midlet.taboleiroPrincipal,midlet.BRANCAS);
                                        }
                                        // turno returns to white only when white is a human; a
                                        // machine white has already replied.
                                        if (midlet.moveBrancas==midlet.HUMANO) {
                                            midlet.turno=0;
                                        }
                                    }
                                    repaint();
                                    midlet.filaSeleccionada=-1;
                                    midlet.columnaSeleccionada=-1;
                                }
                            }
                            break;
                        default: break;
                    }
            }
        }

        /**
         * Plays the machine's move for the side in turno, and queues itself again for the other
         * side. It stops once a side is no longer the machine, or after a side with no legal move
         * has had its turn, which shows who won. repaint is queued before the next move, so each
         * position is drawn before the next search starts.
         */
        public void run() {
            // The settings are read again on each step, so choosing other players through the form
            // stops the chain at the next step.
            xoganMaquinas=midlet.moveBrancas==midlet.MAQUINA && midlet.moveNegras==midlet.MAQUINA;
            if (!xoganMaquinas) return;
            // turno 0 means white moves on this step and 1 means black.
            int color=(midlet.turno==0?midlet.BRANCAS:midlet.NEGRAS);
            // Checked before the move is played. A side with no legal move still gets its
            // ordenadorXoga call, which plays nothing, and the chain then ends. Once a king is
            // taken, every move is rejected, so this is where a finished game stops.
            xoganMaquinas=!midlet.manexaTaboleiro.faiVectorXogadasLegais(midlet.taboleiroPrincipal,color).isEmpty();
            midlet.manexaTaboleiro.ordenadorXoga(midlet.taboleiroPrincipal,color);
            // turno flips even when nothing was played, so the last side to have its turn is the
            // one that had no move.
            midlet.turno=1-midlet.turno;
            repaint();
            // Queued only while the side just checked had moves. Otherwise xoganMaquinas stays
            // false, and a new FIRE can start the chain again.
            if (xoganMaquinas) midlet.display.callSerially(this);
        }

        /**
         * Resets the board and the turn, orients the board and the jump tables for the chosen
         * players, and, when the machine plays white against a human, plays white's first move at
         * once.
         */
        public void novoXogo(){
            // inicia returns a new board with its influence map already filled.
            midlet.taboleiroPrincipal=midlet.manexaTaboleiro.inicia();
            // Every new game starts with white to move; when the machine opens as white, turno
            // becomes 1 below.
            midlet.turno=0;
            // Machine white against human black: the board is rotated 180 degrees so the human's
            // black pieces sit at the bottom. The jump tables and promotion rows are flipped only
            // if they still have the starting orientation.
            if (midlet.moveBrancas==midlet.MAQUINA && midlet.moveNegras==midlet.HUMANO) {
                midlet.taboleiroPrincipal=midlet.manexaTaboleiro.xiraTaboleiro(midlet.taboleiroPrincipal);
                if (midlet.vistaTaboleiro==1) midlet.manexaTaboleiro.xiraPezas();
                midlet.vistaTaboleiro=2;
                repaint();
            }

            // Any setup where white is not the machine uses the starting orientation. Flipping the
            // tables a second time restores them, since xiraPezas only negates values and swaps
            // two rows.
            if (midlet.moveBrancas!=midlet.MAQUINA) {
                if (midlet.vistaTaboleiro==2) {
                    midlet.manexaTaboleiro.xiraPezas();
                    midlet.vistaTaboleiro=1;
                    midlet.turno=0;
                }
            }

            // When both sides are the same kind of player, the starting orientation is used too.
            // With both set to the machine, only this branch can undo an earlier flip.
            if(midlet.moveBrancas==midlet.moveNegras) {
                if (midlet.vistaTaboleiro==2) {
                    midlet.manexaTaboleiro.xiraPezas();
                    midlet.vistaTaboleiro=1;
                    midlet.turno=0;
                }
            }

            // Clears any score, percentage or winner text left in the title by an earlier search.
            setTitle("Agaxchess1");
            if (midlet.moveBrancas==midlet.MAQUINA && midlet.moveNegras==midlet.HUMANO) {
                // The machine opens as white, and turno passes to black, the human.
                midlet.manexaTaboleiro.ordenadorXoga(midlet.taboleiroPrincipal,midlet.BRANCAS);
                midlet.turno=1;
            }
            repaint();
        }
    }//Fin clase pantalla

    //Clase manexar taboleiro.
    class ManexaTaboleiro {

        //Iniciar taboleiro
        public Taboleiro inicia(){

            // Row 0 holds black's king, duque, visir and cabalo from left to right, and row 1 four
            // black pawns. Rows 4 and 5 do the same for white, with the back row reversed, so each
            // king stands in the column of the other side's cabalo.
            Taboleiro t=new Taboleiro();

            t.casela[0][0]=-BRANCAS;  t.casela[0][1]=-(BRANCAS+1);t.casela[0][2]=-(BRANCAS+2);t.casela[0][3]=-(BRANCAS+4);
            t.casela[1][0]=-(BRANCAS+3);t.casela[1][1]=-(BRANCAS+3);t.casela[1][2]=-(BRANCAS+3);t.casela[1][3]=-(BRANCAS+3);
            t.casela[4][0]=BRANCAS+3;t.casela[4][1]=BRANCAS+3;t.casela[4][2]=BRANCAS+3;t.casela[4][3]=BRANCAS+3;
            t.casela[5][0]=BRANCAS+4; t.casela[5][1]=BRANCAS+2;t.casela[5][2]=BRANCAS+1;t.casela[5][3]=BRANCAS;

            // The influence map must be filled before the board is used, because the king rule,
            // the check test and the evaluation all read it.
            t=ponInfluencia(t);

            return t;
        }

        //Comproba que sexa unha f,c dentro do taboleiro.
        public boolean noTaboleiro(int f,int c){
            // Rows 0 to 5 and columns 0 to 3. Jump targets computed near an edge, such as row -2
            // or column 5, are rejected here.
            return (f>-1 && c>-1 && f<FILAS && c<COLUMNAS);
        }

        //Comproba que no lugar dunha selección hai pezas da cor indicada.
        public boolean seleccionadaLegal(int f,int c,int color, Taboleiro t){
            //Retorna falso se a casela está baleira ou a peza non é da cor indicada.
            if (t.casela[f][c]==0) return false;
            // A selection needs a non-empty square whose code has the mover's sign: positive for
            // white, negative for black.
            if (color==BRANCAS && t.casela[f][c]<0) return false;
            if (color==NEGRAS && t.casela[f][c]>0) return false;
            return true;
        }

        //Determina se a xogada é válida para a cor indicada.
        public boolean xogadaLegal(int f,int c,int f2,int c2,int color,Taboleiro t){

            //Se está fora do taboleiro.
            if (!noTaboleiro(f,c)) return false;
            if (!noTaboleiro(f2,c2)) return false;
            //Se se quere facer unha xogada en sitio igual.
            if (f==f2 && c==c2) return false;

            //Se a casela de orixe está baleira.
            if (t.casela[f][c]==0) return false;

            //Se a peza non é da cor que move.
            if ((color==BRANCAS) && t.casela[f][c]<0) return false;
            if ((color==NEGRAS) && t.casela[f][c]>0) return false;

            //Se no destino hai unha peza da mesma cor.
            if ((color==BRANCAS) && t.casela[f2][c2]>0) return false;
            if ((color==NEGRAS) && t.casela[f2][c2]<0) return false;

            //Se falta algún rei.
            if (nonHaiRei(t,BRANCAS)) return false;
            // Once either king has been taken, every move is rejected, so the move lists of both
            // colours come back empty and the game cannot continue.
            if (nonHaiRei(t,NEGRAS)) return false;

            // Each non-king piece is legal when some entry of its own jump table lands exactly on
            // the target. Jumps are single leaps, so pieces in between never block them.
            if (t.casela[f][c]==BRANCAS+4) {
                for (int i=0;i<cabalo_b.saltos.length;i++) {
                    if ((f+cabalo_b.saltos[i].f==f2) && (c+cabalo_b.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==BRANCAS+5) {
                for (int i=0;i<reicabalo_b.saltos.length;i++) {
                    if ((f+reicabalo_b.saltos[i].f==f2) && (c+reicabalo_b.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==-(BRANCAS+4)) {
                for (int i=0;i<cabalo_n.saltos.length;i++) {
                    if ((f+cabalo_n.saltos[i].f==f2) && (c+cabalo_n.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==-(BRANCAS+5)) {
                for (int i=0;i<reicabalo_n.saltos.length;i++) {
                    if ((f+reicabalo_n.saltos[i].f==f2) && (c+reicabalo_n.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==BRANCAS+1) {
                for (int i=0;i<duque_b.saltos.length;i++) {
                    if ((f+duque_b.saltos[i].f==f2) && (c+duque_b.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==-(BRANCAS+1)) {
                for (int i=0;i<duque_n.saltos.length;i++) {
                    if ((f+duque_n.saltos[i].f==f2) && (c+duque_n.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==BRANCAS+3) {
                for (int i=0;i<peon_b.saltos.length;i++) {
                    if ((f+peon_b.saltos[i].f==f2) && (c+peon_b.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==-(BRANCAS+3)) {
                for (int i=0;i<peon_n.saltos.length;i++) {
                    if ((f+peon_n.saltos[i].f==f2) && (c+peon_n.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==BRANCAS+2) {
                for (int i=0;i<visir_b.saltos.length;i++) {
                    if ((f+visir_b.saltos[i].f==f2) && (c+visir_b.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==-(BRANCAS+2)) {
                for (int i=0;i<visir_n.saltos.length;i++) {
                    if ((f+visir_n.saltos[i].f==f2) && (c+visir_n.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==BRANCAS) {
                // The king may only step onto a square whose influence is exactly white. Its own
                // jumps already mark every square it can reach, so the test rejects squares black
                // also reaches (AMBAS). For example, a black piece defended by a black pawn sits
                // on an AMBAS square, so the white king cannot take it.
                if (t.influencia[f2][c2]!=BRANCAS) return false;
                for (int i=0;i<rei_b.saltos.length;i++) {
                    if ((f+rei_b.saltos[i].f==f2) && (c+rei_b.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            if (t.casela[f][c]==-BRANCAS) {
                if (t.influencia[f2][c2]!=NEGRAS) return false;
                for (int i=0;i<rei_n.saltos.length;i++) {
                    if ((f+rei_n.saltos[i].f==f2) && (c+rei_n.saltos[i].c==c2)) {
                        return true;
                    }
                }
            }

            // Codes with no table, and targets that no jump of the piece reaches, end here.
            return false;

        }

        //Determina se a xogada é válida para a cor indicada, sen comprobar o salto da peza.
        public boolean xogadaLegalSenSalto(int f,int c,int f2,int c2,int color,Taboleiro t){

            //Se está fora do taboleiro.
            if (!noTaboleiro(f,c)) return false;
            if (!noTaboleiro(f2,c2)) return false;
            //Se se quere facer unha xogada en sitio igual.
            if (f==f2 && c==c2) return false;

            //Se a casela de orixe está baleira.
            if (t.casela[f][c]==0) return false;

            //Se a peza non é da cor que move.
            if ((color==BRANCAS) && t.casela[f][c]<0) return false;
            if ((color==NEGRAS) && t.casela[f][c]>0) return false;

            //Se no destino hai unha peza da mesma cor.
            if ((color==BRANCAS) && t.casela[f2][c2]>0) return false;
            if ((color==NEGRAS) && t.casela[f2][c2]<0) return false;

            //Se falta algún rei.
            if (nonHaiRei(t,BRANCAS)) return false;
            if (nonHaiRei(t,NEGRAS)) return false;

            // Apart from the king's influence test, any piece passes once the square checks are
            // met. The callers in this helper pass targets taken from the piece's own jump table,
            // so the jump pattern already holds.
            if (t.casela[f][c]==BRANCAS) {
                if (t.influencia[f2][c2]!=BRANCAS) return false;
                return true;
            }

            if (t.casela[f][c]==-BRANCAS) {
                if (t.influencia[f2][c2]!=NEGRAS) return false;
                return true;
            }

            // Non-king pieces need nothing more here, because the jump was taken from their table.
            return true;

        }

        //Xogada legal que ademais é unha captura ou unha promoción.
        public boolean xogadaLegalQuiescente(int f,int c,int f2,int c2,int color,Taboleiro t){

            // The order matters: the square checks run first, so xogadaQuiescente never sees an
            // own piece on the target.
            if (!xogadaLegalSenSalto(f,c,f2,c2,color,t)) return false;
            if (!xogadaQuiescente(f,c,f2,c2,color,t)) return false;

            return true;
        }

        /**
         * True for captures and for moves that promote. Any occupied target counts, because
         * callers have already refused own pieces there. A duque reaching the far row is not
         * counted, matching movePeza, which promotes only pawns, visirs and cabalos.
         */
        public boolean xogadaQuiescente(int f,int c,int f2,int c2, int color,Taboleiro t){

            //Se come.
            if (t.casela[f2][c2]!=0) return true;

            //Ou se promociona unha peza branca.
            if (f2==filaPromocionBrancas && (t.casela[f][c]==BRANCAS+3 || t.casela[f][c]==BRANCAS+2 || t.casela[f][c]==BRANCAS+4)) {
                return true;
            }
            //Ou se promociona unha peza negra.
            if (f2==filaPromocionNegras && (t.casela[f][c]==-BRANCAS-3 || t.casela[f][c]==-BRANCAS-2 || t.casela[f][c]==-BRANCAS-4)) {
                return true;
            }

            return false; //É silenciosa.
        }

        //Comproba se o rei contrario está nunha casela sen influencia da súa cor.
        public boolean xogadaDaXaque(int f,int  c,int f2,int c2,int color,Taboleiro t){
            // Plays the move on a copy, whose influence movePeza rebuilds, then returns true when
            // the opponent's king stands on a square whose influence is not exactly the opponent's
            // colour: reached by the mover, contested, or reached by no piece at all. The move's
            // legality is not tested here.
            Taboleiro tmp=copiaTaboleiro(t);
            movePeza(f,c,f2,c2,tmp);
            if (color==BRANCAS) {
                for (int f3=0;f3<FILAS;f3++) {
                    for (int c3=0;c3<COLUMNAS;c3++) {
                        if (tmp.casela[f3][c3]==-BRANCAS && tmp.influencia[f3][c3]!=NEGRAS) {
                            return true;
                        }
                    }
                }
            } else {
                for (int f3=0;f3<FILAS;f3++) {
                    for (int c3=0;c3<COLUMNAS;c3++) {
                        if (tmp.casela[f3][c3]==BRANCAS && tmp.influencia[f3][c3]!=BRANCAS) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Moves the piece in place on t and returns that same object. A same-square move returns
         * at once, which makes the default Xogada, from square 0,0 to 0,0, a move that changes
         * nothing.
         */
        public Taboleiro movePeza(int f,int c,int f2,int c2,Taboleiro t){
            if (f==f2 && c==c2) return t;
            // A capture needs no extra step: the moving code simply overwrites whatever was on the
            // target.
            t.casela[f2][c2]=t.casela[f][c];
            t.casela[f][c]=0;
            // Promotion checks the piece after it lands, so a capture onto the far row promotes
            // too: a pawn becomes a duque, and a cabalo or visir becomes a reicabalo. The two
            // promotion rows swap when the board is flipped.
            if (f2==filaPromocionBrancas) {
                if (t.casela[f2][c2]==BRANCAS+3) t.casela[f2][c2]=BRANCAS+1;
                if (t.casela[f2][c2]==BRANCAS+4) t.casela[f2][c2]=BRANCAS+5;
                if (t.casela[f2][c2]==BRANCAS+2) t.casela[f2][c2]=BRANCAS+5;
            }
            if (f2==filaPromocionNegras) {
                if (t.casela[f2][c2]==-BRANCAS-3) t.casela[f2][c2]=-BRANCAS-1;
                if (t.casela[f2][c2]==-BRANCAS-4) t.casela[f2][c2]=-BRANCAS-5;
                if (t.casela[f2][c2]==-BRANCAS-2) t.casela[f2][c2]=-BRANCAS-5;
            }
            // The whole influence map is rebuilt after each move, because one move can change what
            // many pieces reach.
            t=ponInfluencia(t);
            return t;
        }

        /**
         * Clears the map, then for each piece marks every on-board square one of its jumps
         * reaches. An unmarked square takes the piece's colour, a square marked by the other
         * colour becomes AMBAS, and AMBAS or the same colour stay as they are. Occupied squares
         * are marked too, which is how a piece counts as defended.
         */
        public Taboleiro ponInfluencia(Taboleiro t){
            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {
                    t.influencia[f][c]=0;
                }
            }
            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {
                    switch (t.casela[f][c]) {
                        case -(BRANCAS+5): // reicabalo_n.
                            for (int i=0;i<reicabalo_n.saltos.length;i++) {
                                if (noTaboleiro(f+reicabalo_n.saltos[i].f,c+reicabalo_n.saltos[i].c)) {
                                    // The first test may set NEGRAS, and the second then finds
                                    // NEGRAS rather than BRANCAS, so a fresh square ends as
                                    // NEGRAS; the two tests never both change the same square.
                                    if (t.influencia[f+reicabalo_n.saltos[i].f][c+reicabalo_n.saltos[i].c]==0) {
                                        t.influencia[f+reicabalo_n.saltos[i].f][c+reicabalo_n.saltos[i].c]=NEGRAS;
                                    }
                                    if (t.influencia[f+reicabalo_n.saltos[i].f][c+reicabalo_n.saltos[i].c]==BRANCAS) {
                                        t.influencia[f+reicabalo_n.saltos[i].f][c+reicabalo_n.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case -BRANCAS-4: //cabalo_n
                            for (int i=0;i<cabalo_n.saltos.length;i++) {
                                if (noTaboleiro(f+cabalo_n.saltos[i].f,c+cabalo_n.saltos[i].c)) {
                                    if (t.influencia[f+cabalo_n.saltos[i].f][c+cabalo_n.saltos[i].c]==0) {
                                        t.influencia[f+cabalo_n.saltos[i].f][c+cabalo_n.saltos[i].c]=NEGRAS;
                                    }
                                    if (t.influencia[f+cabalo_n.saltos[i].f][c+cabalo_n.saltos[i].c]==BRANCAS) {
                                        t.influencia[f+cabalo_n.saltos[i].f][c+cabalo_n.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case -BRANCAS-3: //peon_n
                            for (int i=0;i<peon_n.saltos.length;i++) {
                                if (noTaboleiro(f+peon_n.saltos[i].f,c+peon_n.saltos[i].c)) {
                                    if (t.influencia[f+peon_n.saltos[i].f][c+peon_n.saltos[i].c]==0) {
                                        t.influencia[f+peon_n.saltos[i].f][c+peon_n.saltos[i].c]=NEGRAS;
                                    }
                                    if (t.influencia[f+peon_n.saltos[i].f][c+peon_n.saltos[i].c]==BRANCAS) {
                                        t.influencia[f+peon_n.saltos[i].f][c+peon_n.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case -BRANCAS-2: //visir_n
                            for (int i=0;i<visir_n.saltos.length;i++) {
                                if (noTaboleiro(f+visir_n.saltos[i].f,c+visir_n.saltos[i].c)) {
                                    if (t.influencia[f+visir_n.saltos[i].f][c+visir_n.saltos[i].c]==0) {
                                        t.influencia[f+visir_n.saltos[i].f][c+visir_n.saltos[i].c]=NEGRAS;
                                    }
                                    if (t.influencia[f+visir_n.saltos[i].f][c+visir_n.saltos[i].c]==BRANCAS) {
                                        t.influencia[f+visir_n.saltos[i].f][c+visir_n.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case -BRANCAS-1: //duque_n
                            for (int i=0;i<duque_n.saltos.length;i++) {
                                if (noTaboleiro(f+duque_n.saltos[i].f,c+duque_n.saltos[i].c)) {
                                    if (t.influencia[f+duque_n.saltos[i].f][c+duque_n.saltos[i].c]==0) {
                                        t.influencia[f+duque_n.saltos[i].f][c+duque_n.saltos[i].c]=NEGRAS;
                                    }
                                    if (t.influencia[f+duque_n.saltos[i].f][c+duque_n.saltos[i].c]==BRANCAS) {
                                        t.influencia[f+duque_n.saltos[i].f][c+duque_n.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case -BRANCAS: //rei_n
                            for (int i=0;i<rei_n.saltos.length;i++) {
                                if (noTaboleiro(f+rei_n.saltos[i].f,c+rei_n.saltos[i].c)) {
                                    if (t.influencia[f+rei_n.saltos[i].f][c+rei_n.saltos[i].c]==0) {
                                        t.influencia[f+rei_n.saltos[i].f][c+rei_n.saltos[i].c]=NEGRAS;
                                    }
                                    if (t.influencia[f+rei_n.saltos[i].f][c+rei_n.saltos[i].c]==BRANCAS) {
                                        t.influencia[f+rei_n.saltos[i].f][c+rei_n.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case BRANCAS: //reib
                            for (int i=0;i<rei_b.saltos.length;i++) {
                                if (noTaboleiro(f+rei_b.saltos[i].f,c+rei_b.saltos[i].c)) {
                                    if (t.influencia[f+rei_b.saltos[i].f][c+rei_b.saltos[i].c]==0) {
                                        t.influencia[f+rei_b.saltos[i].f][c+rei_b.saltos[i].c]=BRANCAS;
                                    }
                                    if (t.influencia[f+rei_b.saltos[i].f][c+rei_b.saltos[i].c]==NEGRAS) {
                                        t.influencia[f+rei_b.saltos[i].f][c+rei_b.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case BRANCAS+1: //duqueb
                            for (int i=0;i<duque_b.saltos.length;i++) {
                                if (noTaboleiro(f+duque_b.saltos[i].f,c+duque_b.saltos[i].c)) {
                                    if (t.influencia[f+duque_b.saltos[i].f][c+duque_b.saltos[i].c]==0) {
                                        t.influencia[f+duque_b.saltos[i].f][c+duque_b.saltos[i].c]=BRANCAS;
                                    }
                                    if (t.influencia[f+duque_b.saltos[i].f][c+duque_b.saltos[i].c]==NEGRAS) {
                                        t.influencia[f+duque_b.saltos[i].f][c+duque_b.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case BRANCAS+2: //visirb
                            for (int i=0;i<visir_b.saltos.length;i++) {
                                if (noTaboleiro(f+visir_b.saltos[i].f,c+visir_b.saltos[i].c)) {
                                    if (t.influencia[f+visir_b.saltos[i].f][c+visir_b.saltos[i].c]==0) {
                                        t.influencia[f+visir_b.saltos[i].f][c+visir_b.saltos[i].c]=BRANCAS;
                                    }
                                    if (t.influencia[f+visir_b.saltos[i].f][c+visir_b.saltos[i].c]==NEGRAS) {
                                        t.influencia[f+visir_b.saltos[i].f][c+visir_b.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case BRANCAS+3: //peon_b
                            for (int i=0;i<peon_b.saltos.length;i++) {
                                if (noTaboleiro(f+peon_b.saltos[i].f,c+peon_b.saltos[i].c)) {
                                    if (t.influencia[f+peon_b.saltos[i].f][c+peon_b.saltos[i].c]==0) {
                                        t.influencia[f+peon_b.saltos[i].f][c+peon_b.saltos[i].c]=BRANCAS;
                                    }
                                    if (t.influencia[f+peon_b.saltos[i].f][c+peon_b.saltos[i].c]==NEGRAS) {
                                        t.influencia[f+peon_b.saltos[i].f][c+peon_b.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case BRANCAS+4: //cabalo_b
                            for (int i=0;i<cabalo_b.saltos.length;i++) {
                                if (noTaboleiro(f+cabalo_b.saltos[i].f,c+cabalo_b.saltos[i].c)) {
                                    if (t.influencia[f+cabalo_b.saltos[i].f][c+cabalo_b.saltos[i].c]==0) {
                                        t.influencia[f+cabalo_b.saltos[i].f][c+cabalo_b.saltos[i].c]=BRANCAS;
                                    }
                                    if (t.influencia[f+cabalo_b.saltos[i].f][c+cabalo_b.saltos[i].c]==NEGRAS) {
                                        t.influencia[f+cabalo_b.saltos[i].f][c+cabalo_b.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        case BRANCAS+5: //reicabalo_b
                            for (int i=0;i<reicabalo_b.saltos.length;i++) {
                                if (noTaboleiro(f+reicabalo_b.saltos[i].f,c+reicabalo_b.saltos[i].c)) {
                                    if (t.influencia[f+reicabalo_b.saltos[i].f][c+reicabalo_b.saltos[i].c]==0) {
                                        t.influencia[f+reicabalo_b.saltos[i].f][c+reicabalo_b.saltos[i].c]=BRANCAS;
                                    }
                                    if (t.influencia[f+reicabalo_b.saltos[i].f][c+reicabalo_b.saltos[i].c]==NEGRAS) {
                                        t.influencia[f+reicabalo_b.saltos[i].f][c+reicabalo_b.saltos[i].c]=AMBAS;
                                    }
                                }
                            }
                            break;
                        default: break;
                    }
                }
            }
            return t;
        }

        /**
         * Builds the full move list for one colour by passing every jump of every own piece
         * through insertaXogada. The list comes back empty when no piece can move or when either
         * king is gone.
         */
        public Vector faiVectorXogadasLegais(Taboleiro t,int color){

            // This local list shadows the midlet field of the same name, so building a list here
            // never changes the field.
            Vector vx=new Vector();

            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {

                    // Any colour other than BRANCAS takes the black branch.
                    if (color==BRANCAS) {
                        switch (t.casela[f][c]) {
                            case BRANCAS: for (int i=0;i<rei_b.saltos.length;i++) { insertaXogada(f,c,f+rei_b.saltos[i].f,c+rei_b.saltos[i].c,color,t,vx); } break;
                            case BRANCAS+1: for (int i=0;i<duque_b.saltos.length;i++) { insertaXogada(f,c,f+duque_b.saltos[i].f,c+duque_b.saltos[i].c,color,t,vx); } break;
                            case BRANCAS+2: for (int i=0;i<visir_b.saltos.length;i++) { insertaXogada(f,c,f+visir_b.saltos[i].f,c+visir_b.saltos[i].c,color,t,vx); } break;
                            case BRANCAS+3: for (int i=0;i<peon_b.saltos.length;i++) { insertaXogada(f,c,f+peon_b.saltos[i].f,c+peon_b.saltos[i].c,color,t,vx); } break;
                            case BRANCAS+4: for (int i=0;i<cabalo_b.saltos.length;i++) { insertaXogada(f,c,f+cabalo_b.saltos[i].f,c+cabalo_b.saltos[i].c,color,t,vx); } break;
                            case BRANCAS+5: for (int i=0;i<reicabalo_b.saltos.length;i++) { insertaXogada(f,c,f+reicabalo_b.saltos[i].f,c+reicabalo_b.saltos[i].c,color,t,vx); } break;
                            default: break;
                        }
                    } else {
                        switch (t.casela[f][c]) {
                            case -BRANCAS: for (int i=0;i<rei_n.saltos.length;i++) { insertaXogada(f,c,f+rei_n.saltos[i].f,c+rei_n.saltos[i].c,color,t,vx); } break;
                            case -BRANCAS-1: for (int i=0;i<duque_n.saltos.length;i++) { insertaXogada(f,c,f+duque_n.saltos[i].f,c+duque_n.saltos[i].c,color,t,vx); } break;
                            case -BRANCAS-2: for (int i=0;i<visir_n.saltos.length;i++) { insertaXogada(f,c,f+visir_n.saltos[i].f,c+visir_n.saltos[i].c,color,t,vx); } break;
                            case -BRANCAS-3: for (int i=0;i<peon_n.saltos.length;i++) { insertaXogada(f,c,f+peon_n.saltos[i].f,c+peon_n.saltos[i].c,color,t,vx); } break;
                            case -BRANCAS-4: for (int i=0;i<cabalo_n.saltos.length;i++) { insertaXogada(f,c,f+cabalo_n.saltos[i].f,c+cabalo_n.saltos[i].c,color,t,vx); } break;
                            case -BRANCAS-5: for (int i=0;i<reicabalo_n.saltos.length;i++) { insertaXogada(f,c,f+reicabalo_n.saltos[i].f,c+reicabalo_n.saltos[i].c,color,t,vx); } break;
                            default: break;
                        }
                    }

                }
            }

            return vx;
        }

        /**
         * Destinations off the board, produced by adding a jump near an edge, are dropped by
         * xogadaLegalSenSalto.
         */
        public void insertaXogada(int f,int c,int f2,int c2,int color,Taboleiro t,Vector vx){
            if (xogadaLegalSenSalto(f,c,f2,c2,color,t)) {
                //Capturas e promocións van ao principio.
                if (xogadaQuiescente(f,c,f2,c2,color,t)) {
                    // Captures and promotions go to the front, so among them the one found last
                    // comes first; quiet moves stay at the back in scan order. The deeper search
                    // levels scan reply lists in this order, so captures are tried first there.
                    vx.insertElementAt(new Xogada(f,c,f2,c2),0);
                } else {
                    vx.addElement(new Xogada(f,c,f2,c2));
                }
            }
        }

        /**
         * Uses the same scan as faiVectorXogadasLegais but keeps only legal captures and
         * promotions, appended in scan order without moving any to the front.
         */
        public Vector faiVectorXogadasLegaisQuiescente(Taboleiro t,int color){

            Vector vx=new Vector();

            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {

                    if (color==BRANCAS) {

                        switch (t.casela[f][c]) {
                            case BRANCAS:
                                for (int i=0;i<rei_b.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+rei_b.saltos[i].f,c+rei_b.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+rei_b.saltos[i].f,c+rei_b.saltos[i].c));
                                    }
                                }
                                break;
                            case BRANCAS+1:
                                for (int i=0;i<duque_b.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+duque_b.saltos[i].f,c+duque_b.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+duque_b.saltos[i].f,c+duque_b.saltos[i].c));
                                    }
                                }
                                break;
                            case BRANCAS+2:
                                for (int i=0;i<visir_b.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+visir_b.saltos[i].f,c+visir_b.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+visir_b.saltos[i].f,c+visir_b.saltos[i].c));
                                    }
                                }
                                break;
                            case BRANCAS+3:
                                for (int i=0;i<peon_b.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+peon_b.saltos[i].f,c+peon_b.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+peon_b.saltos[i].f,c+peon_b.saltos[i].c));
                                    }
                                }
                                break;
                            case BRANCAS+4:
                                for (int i=0;i<cabalo_b.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+cabalo_b.saltos[i].f,c+cabalo_b.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+cabalo_b.saltos[i].f,c+cabalo_b.saltos[i].c));
                                    }
                                }
                                break;
                            case BRANCAS+5:
                                for (int i=0;i<reicabalo_b.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+reicabalo_b.saltos[i].f,c+reicabalo_b.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+reicabalo_b.saltos[i].f,c+reicabalo_b.saltos[i].c));
                                    }
                                }
                                break;
                            default: break;
                        }

                    } else {
                        switch (t.casela[f][c]) {
                            case -BRANCAS:
                                for (int i=0;i<rei_n.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+rei_n.saltos[i].f,c+rei_n.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+rei_n.saltos[i].f,c+rei_n.saltos[i].c));
                                    }
                                }
                                break;
                            case -BRANCAS-1:
                                for (int i=0;i<duque_n.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+duque_n.saltos[i].f,c+duque_n.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+duque_n.saltos[i].f,c+duque_n.saltos[i].c));
                                    }
                                }
                                break;
                            case -BRANCAS-2:
                                for (int i=0;i<visir_n.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+visir_n.saltos[i].f,c+visir_n.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+visir_n.saltos[i].f,c+visir_n.saltos[i].c));
                                    }
                                }
                                break;
                            case -BRANCAS-3:
                                for (int i=0;i<peon_n.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+peon_n.saltos[i].f,c+peon_n.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+peon_n.saltos[i].f,c+peon_n.saltos[i].c));
                                    }
                                }
                                break;
                            case -BRANCAS-4:
                                for (int i=0;i<cabalo_n.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+cabalo_n.saltos[i].f,c+cabalo_n.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+cabalo_n.saltos[i].f,c+cabalo_n.saltos[i].c));
                                    }
                                }
                                break;
                            case -BRANCAS-5:
                                for (int i=0;i<reicabalo_n.saltos.length;i++) {
                                    if (xogadaLegalQuiescente(f,c,f+reicabalo_n.saltos[i].f,c+reicabalo_n.saltos[i].c,color,t)) {
                                        vx.addElement(new Xogada(f,c,f+reicabalo_n.saltos[i].f,c+reicabalo_n.saltos[i].c));
                                    }
                                }
                                break;
                            default: break;
                        }
                    }

                }
            }

            return vx;
        }

        //Xoga algunha xogada ao azar.
        public Xogada xogadaAleatoria(Taboleiro t,int color){
            // Level 0 picks a uniformly random legal move. With no legal move it returns the
            // default Xogada, which movePeza treats as no move, and the title is left as it was.
            Random r=new Random();
            Vector vx=faiVectorXogadasLegais(t,color);
            if (vx.isEmpty()) {
                return new Xogada();
            }
            return (Xogada)vx.elementAt(r.nextInt(vx.size()));
        }

        //Avalía cada xogada a un nivel de profundidade.
        public Xogada xogadaNivel1(Taboleiro t,int color){

            // The list is stored in the midlet field vx. The deeper levels read that field instead
            // of building their own root list, so this must run first for the same board and
            // colour, as ordenadorXoga does.
            vx=faiVectorXogadasLegais(t,color);

            //Se non hai xogadas legais.
            if (vx.isEmpty()) {
                pantalla.setTitle((color==BRANCAS?"Negras ganan!":"Brancas ganan!"));
                return new Xogada();
            }

            //Se só hai unha xogada.
            if (vx.size()==1) {
                // A single legal move is returned without being scored or sorted. The deeper
                // levels hit the same early return on this list, so no search runs.
                return (Xogada)vx.firstElement();
            }

            //Iniciar alfa e beta.
            alfa=Integer.MAX_VALUE; beta=Integer.MIN_VALUE;

            // alfa and beta have just been reset to the integer extremes, which removes any window
            // a previous level 4 or 5 left behind. The root keeps a maximum, starting from beta.
            int minValoracionI=beta;
            for (int i=0;i<vx.size();i++) {
                // Each candidate is played on its own copy, because movePeza changes the board it
                // is given.
                Taboleiro taboleiroAnalise=copiaTaboleiro(t);
                Xogada tmp=(Xogada)vx.elementAt(i);
                movePeza(tmp.f,tmp.c,tmp.f2,tmp.c2,taboleiroAnalise);
                int valoracion;
                // A candidate that recreates the board in ultimasPosicions[0], the position after
                // the machine move before the latest one, scores 0. Unless every other move scores
                // below 0, this steers the engine away from going back to it.
                if (taboleirosIguais(ultimasPosicions[0],taboleiroAnalise)) {
                    valoracion=0;
                } else {
                    valoracion=valoraPosicion(taboleiroAnalise);
                }

                // valoraPosicion scores favour white. Negating for black means a higher value is
                // always better for the side to move, so every level keeps a maximum at the
                // mover's plies. PERDER is -GANAR, so negating turns one into the other and a
                // captured king keeps its exact value for black too.
                if (color==NEGRAS) valoracion*=-1;

                //Asígnase á xogada a valoración.
                tmp.valoracion=valoracion;

                if (valoracion>minValoracionI) {
                    minValoracionI=valoracion;
                }

            }

            // ordena sorts ascending by valoracion, so the best move ends up last. The field vx
            // keeps this order for the next level, which reads it from the end.
            vx=ordena(vx);

            // The best line takes a king for one side or the other, so ordenadorXoga stops
            // deepening after this level.
            if (minValoracionI==GANAR || minValoracionI==PERDER) {
                xaqueMate=true;
            }

            // The title shows the best score from the mover's side, positive when the position
            // favours the side moving.
            pantalla.setTitle(""+minValoracionI);

            // lastElement has the highest score. Among equal scores it is the one placed later in
            // vx, since the sort keeps equal elements in their order.
            return ((Xogada)vx.lastElement());
        }

        /**
         * Returns a new Vector sorted ascending by valoracion; the Vector passed in keeps its
         * order.
         */
        Vector ordena(Vector vx){
            Vector nvx=new Vector();
            Xogada[]tmpx=new Xogada[vx.size()];
            for (int i=0;i<vx.size();i++) {
                tmpx[i]=(Xogada)vx.elementAt(i);
            }
            insertSort(tmpx);
            for (int i=0;i<tmpx.length;i++) {
                nvx.addElement(tmpx[i]);
            }
            return nvx;
        }

        /**
         * Stable insertion sort: an element only moves past strictly greater ones, so equal
         * elements keep their order. For example, scores 5, 3, 5 become 3, 5, 5, with the first 5
         * still ahead of the second.
         */
        void insertSort(Xogada[] v){
            int j;
            Xogada aux;
            for (int i=1;i<v.length; i++){
                aux=v[i];
                for (j=i-1;j>=0&&v[j].valoracion>aux.valoracion;j--)
                    v[j+1]=v[j];
                v[j+1]=aux;
            }
        }


        //Avalía as xogadas e as respostas do contrario.
        public Xogada xogadaNivel2(Taboleiro t,int color){

            //Se non hai xogadas legais.
            if (vx.isEmpty()) {
                pantalla.setTitle((color==BRANCAS?"Negras ganan!":"Brancas ganan!"));
                return new Xogada();
            }

            //Se só hai unha xogada.
            if (vx.size()==1) {
                return (Xogada)vx.firstElement();
            }

            // Two plies: each own move, then every reply by the other colour. The reply loop keeps
            // a minimum starting from alfa, and the root keeps a maximum starting from beta.
            int noncolor=NEGRAS; if (color==NEGRAS) noncolor=BRANCAS;
            int minValoracionI=beta;
            for (int i=0;i<vx.size();i++) {
                Taboleiro taboleiroAnalise=copiaTaboleiro(t);
                // vx is read from the end, so the moves that scored best at the level before are
                // tried first. A high root value found early lets later moves be cut after fewer
                // replies.
                Xogada tmp=(Xogada)vx.elementAt(vx.size()-1-i);
                movePeza(tmp.f,tmp.c,tmp.f2,tmp.c2,taboleiroAnalise);
                int maxValoracionJ=alfa;

                // The repetition test is only made at the root move, not inside the replies.
                if (taboleirosIguais(ultimasPosicions[0],taboleiroAnalise)) {
                    maxValoracionJ=0;
                } else {


                // A move that leaves the opponent no reply, as after taking their king, keeps
                // maxValoracionJ at alfa. While the bounds are the integer extremes, that is
                // higher than any score the evaluation returns.
                Vector vxJ=faiVectorXogadasLegais(taboleiroAnalise,noncolor);
                for (int j=0;j<vxJ.size();j++) {

                    Taboleiro taboleiroAnaliseJ=copiaTaboleiro(taboleiroAnalise);
                    Xogada tmpJ=(Xogada)vxJ.elementAt(j);
                    movePeza(tmpJ.f,tmpJ.c,tmpJ.f2,tmpJ.c2,taboleiroAnaliseJ);

                    int valoracion=valoraPosicion(taboleiroAnaliseJ);
                    // Scores are always taken from the mover's side, so the reply loop minimises
                    // the same numbers the root maximises.
                    if (color==NEGRAS) valoracion*=-1;

                    if (valoracion<maxValoracionJ) {
                        maxValoracionJ=valoracion;
                    }

                    // Cut-off: once a reply scores below the best value already secured at the
                    // root, this move cannot beat it, so j is pushed to the end to skip the
                    // remaining replies. The move keeps the score reached so far, which is already
                    // below the root's best.
                    if (valoracion<minValoracionI) { //Poda.
                        j=vxJ.size();
                    }
                }
                }

                //Asígnase á xogada a valoración.
                tmp.valoracion=maxValoracionJ;
                // The root keeps the largest backed-up value, which later cut-offs compare
                // against.
                if (maxValoracionJ>minValoracionI) {
                    minValoracionI=maxValoracionJ;
                }

            }

            // Sorting again passes this level's order on to the next level.
            vx=ordena(vx);

            if (minValoracionI==GANAR || minValoracionI==PERDER) {
                xaqueMate=true;
            }

            pantalla.setTitle(""+minValoracionI);

            return ((Xogada)vx.lastElement());
        }

        //Tres niveis de profundidade.
        public Xogada xogadaNivel3(Taboleiro t,int color){

            //Se non hai xogadas legais.
            if (vx.isEmpty()) {
                pantalla.setTitle((color==BRANCAS?"Negras ganan!":"Brancas ganan!"));
                return new Xogada();
            }

            //Se só hai unha xogada.
            if (vx.size()==1) {
                return (Xogada)vx.firstElement();
            }

            // Three plies: own move, opponent reply, own follow-up. The middle loop minimises over
            // the replies and the inner loop maximises over the mover's follow-ups.
            int noncolor=NEGRAS; if (color==NEGRAS) noncolor=BRANCAS;
            int minValoracionI=beta;
            for (int i=0;i<vx.size();i++) {
                Taboleiro taboleiroAnalise=copiaTaboleiro(t);
                Xogada tmp=(Xogada)vx.elementAt(vx.size()-1-i);
                movePeza(tmp.f,tmp.c,tmp.f2,tmp.c2,taboleiroAnalise);
                int maxValoracionJ=alfa;

                if (taboleirosIguais(ultimasPosicions[0],taboleiroAnalise)) {
                    maxValoracionJ=0;
                } else {

                Vector vxJ=faiVectorXogadasLegais(taboleiroAnalise,noncolor);
                for (int j=0;j<vxJ.size();j++) {


                    Taboleiro taboleiroAnaliseJ=copiaTaboleiro(taboleiroAnalise);
                    Xogada tmpJ=(Xogada)vxJ.elementAt(j);
                    movePeza(tmpJ.f,tmpJ.c,tmpJ.f2,tmpJ.c2,taboleiroAnaliseJ);

                    // minValoracionK keeps the highest follow-up score for this reply, starting
                    // from beta.
                    int minValoracionK=beta;
                    Vector vxK=faiVectorXogadasLegais(taboleiroAnaliseJ,color);
                    for (int k=0;k<vxK.size();k++) {
                        Taboleiro taboleiroAnaliseK=copiaTaboleiro(taboleiroAnaliseJ);
                        Xogada tmpK=(Xogada)vxK.elementAt(k);
                        movePeza(tmpK.f,tmpK.c,tmpK.f2,tmpK.c2,taboleiroAnaliseK);

                        int valoracion=valoraPosicion(taboleiroAnaliseK);
                        if (color==NEGRAS) valoracion*=-1;

                        if (valoracion>minValoracionK) {
                            minValoracionK=valoracion;
                        }

                        // Cut-off: a follow-up scoring above the best reply found so far
                        // (maxValoracionJ) means the opponent will prefer that earlier reply, so
                        // the remaining follow-ups are skipped.
                        if (valoracion>maxValoracionJ) { //Poda.
                            k=vxK.size();
                        }
                    }

                    if (minValoracionK<maxValoracionJ) {
                        maxValoracionJ=minValoracionK;
                    }

                    // The same root cut-off as in xogadaNivel2, applied to the reply's backed-up
                    // value.
                    if (minValoracionK<minValoracionI) { //Poda.
                        j=vxJ.size();
                    }
                }//J
                }

                //Asígnase á xogada a valoración.
                tmp.valoracion=maxValoracionJ;
                if (maxValoracionJ>minValoracionI) {
                    minValoracionI=maxValoracionJ;
                }

            }

            vx=ordena(vx);

            if (minValoracionI==GANAR || minValoracionI==PERDER) {
                xaqueMate=true;
            }

            pantalla.setTitle(""+minValoracionI);

            return ((Xogada)vx.lastElement());
        }

        //Catro niveis de profundidade con poda alfa-beta.
        public Xogada xogadaNivel4(Taboleiro t,int color){

            if (vx.isEmpty()) {
                pantalla.setTitle((color==BRANCAS?"Negras ganan!":"Brancas ganan!"));
                return new Xogada();
            }

            //Se só hai unha xogada.
            if (vx.size()==1) {
                return (Xogada)vx.firstElement();
            }

            // Four plies, alternating maximum and minimum down to the opponent's second reply.
            // Each inner loop cuts off against the best value of the loop above it: L against
            // minValoracionK, K against maxValoracionJ, J against minValoracionI.
            int noncolor=NEGRAS; if (color==NEGRAS) noncolor=BRANCAS;
            int minValoracionI=beta;
            for (int i=0;i<vx.size();i++) {
                Taboleiro taboleiroAnalise=copiaTaboleiro(t);
                Xogada tmp=(Xogada)vx.elementAt(vx.size()-1-i);
                movePeza(tmp.f,tmp.c,tmp.f2,tmp.c2,taboleiroAnalise);
                int maxValoracionJ=alfa;

                if (taboleirosIguais(ultimasPosicions[0],taboleiroAnalise)) {
                    maxValoracionJ=0;
                } else {

                Vector vxJ=faiVectorXogadasLegais(taboleiroAnalise,noncolor);
                for (int j=0;j<vxJ.size();j++) {

                    Taboleiro taboleiroAnaliseJ=copiaTaboleiro(taboleiroAnalise);
                    Xogada tmpJ=(Xogada)vxJ.elementAt(j);
                    movePeza(tmpJ.f,tmpJ.c,tmpJ.f2,tmpJ.c2,taboleiroAnaliseJ);

                    int minValoracionK=beta;
                    Vector vxK=faiVectorXogadasLegais(taboleiroAnaliseJ,color);
                    for (int k=0;k<vxK.size();k++) {
                        Taboleiro taboleiroAnaliseK=copiaTaboleiro(taboleiroAnaliseJ);
                        Xogada tmpK=(Xogada)vxK.elementAt(k);
                        movePeza(tmpK.f,tmpK.c,tmpK.f2,tmpK.c2,taboleiroAnaliseK);

                        // Minimum over the opponent's second replies, starting from alfa.
                        int maxValoracionL=alfa;
                        Vector vxL=faiVectorXogadasLegais(taboleiroAnaliseK,noncolor);
                        for (int l=0;l<vxL.size();l++) {
                            Taboleiro taboleiroAnaliseL=copiaTaboleiro(taboleiroAnaliseK);
                            Xogada tmpL=(Xogada)vxL.elementAt(l);
                            movePeza(tmpL.f,tmpL.c,tmpL.f2,tmpL.c2,taboleiroAnaliseL);

                            int valoracion=valoraPosicion(taboleiroAnaliseL);
                            if (color==NEGRAS) valoracion*=-1;

                            if (valoracion<maxValoracionL) {
                                maxValoracionL=valoracion;
                            }

                            // Cut-off: a second reply below the best follow-up found so far ends
                            // this follow-up's scan.
                            if (valoracion<minValoracionK) { //Poda.
                                l=vxL.size();
                            }

                        }//L

                        if (maxValoracionL>minValoracionK) {
                            minValoracionK=maxValoracionL;
                        }

                        // Cut-off: a follow-up above the best reply found so far ends this reply's
                        // scan.
                        if (maxValoracionL>maxValoracionJ) { //Poda.
                            k=vxK.size();
                        }

                    }//K

                    if (minValoracionK<maxValoracionJ){
                        maxValoracionJ=minValoracionK;
                    }

                    if (minValoracionK<minValoracionI) { //Poda.
                        j=vxJ.size();
                    }

                }//J
                }
                //Asígnase á xogada a valoración.
                tmp.valoracion=maxValoracionJ;
                if (maxValoracionJ>minValoracionI) {
                    minValoracionI=maxValoracionJ;
                }

            }//I
            vx=ordena(vx);
            if (minValoracionI==GANAR || minValoracionI==PERDER) {
                xaqueMate=true;
            }

            // Narrows the starting bounds to 5000 either side of this result, kept within the int
            // range. A following xogadaNivel5 starts its trackers from these values instead of the
            // integer extremes.
            // Example: a result of 1200 gives alfa 6200 and beta -3800. xogadaNivel1 restores the
            // extremes at the start of the next machine move.
            alfa=(int)Math.min(minValoracionI+5000L,Integer.MAX_VALUE); beta=(int)Math.max(minValoracionI-5000L,Integer.MIN_VALUE);

            pantalla.setTitle(""+minValoracionI);
            return ((Xogada)vx.lastElement());
        }

        //Cinco niveis de profundidade con poda alfa-beta.
        public Xogada xogadaNivel5(Taboleiro t,int color){

            if (vx.isEmpty()) {
                pantalla.setTitle((color==BRANCAS?"Negras ganan!":"Brancas ganan!"));
                return new Xogada();
            }

            //Se só hai unha xogada.
            if (vx.size()==1) {
                return (Xogada)vx.firstElement();
            }

            // Five plies. The trackers start from the window that xogadaNivel4 left, so a subtree
            // whose value lies outside it is scored at the window's edge. For example, with alfa
            // 6200, a move whose replies all back up 7000 keeps 6200.
            int noncolor=NEGRAS; if (color==NEGRAS) noncolor=BRANCAS;
            int minValoracionI=beta;
            for (int i=0;i<vx.size();i++) {
                Taboleiro taboleiroAnalise=copiaTaboleiro(t);
                Xogada tmp=(Xogada)vx.elementAt(vx.size()-1-i);
                movePeza(tmp.f,tmp.c,tmp.f2,tmp.c2,taboleiroAnalise);
                int maxValoracionJ=alfa;

                if (taboleirosIguais(ultimasPosicions[0],taboleiroAnalise)) {
                    maxValoracionJ=0;
                } else {

                Vector vxJ=faiVectorXogadasLegais(taboleiroAnalise,noncolor);
                for (int j=0;j<vxJ.size();j++) {

                    Taboleiro taboleiroAnaliseJ=copiaTaboleiro(taboleiroAnalise);
                    Xogada tmpJ=(Xogada)vxJ.elementAt(j);
                    movePeza(tmpJ.f,tmpJ.c,tmpJ.f2,tmpJ.c2,taboleiroAnaliseJ);

                    int minValoracionK=beta;
                    Vector vxK=faiVectorXogadasLegais(taboleiroAnaliseJ,color);
                    for (int k=0;k<vxK.size();k++) {
                        Taboleiro taboleiroAnaliseK=copiaTaboleiro(taboleiroAnaliseJ);
                        Xogada tmpK=(Xogada)vxK.elementAt(k);
                        movePeza(tmpK.f,tmpK.c,tmpK.f2,tmpK.c2,taboleiroAnaliseK);

                        int maxValoracionL=alfa;
                        Vector vxL=faiVectorXogadasLegais(taboleiroAnaliseK,noncolor);
                        for (int l=0;l<vxL.size();l++) {
                            Taboleiro taboleiroAnaliseL=copiaTaboleiro(taboleiroAnaliseK);
                            Xogada tmpL=(Xogada)vxL.elementAt(l);
                            movePeza(tmpL.f,tmpL.c,tmpL.f2,tmpL.c2,taboleiroAnaliseL);

                            // Maximum over the mover's third move at the fifth ply, starting from
                            // beta.
                            int minValoracionM=beta;
                            Vector vxM=faiVectorXogadasLegais(taboleiroAnaliseL,color);
                            for (int m=0;m<vxM.size();m++) {
                                Taboleiro taboleiroAnaliseM=copiaTaboleiro(taboleiroAnaliseL);
                                Xogada tmpM=(Xogada)vxM.elementAt(m);
                                movePeza(tmpM.f,tmpM.c,tmpM.f2,tmpM.c2,taboleiroAnaliseM);

                                int valoracion=valoraPosicion(taboleiroAnaliseM);
                                if (color==NEGRAS) valoracion*=-1;

                                if (valoracion>minValoracionM) {
                                    minValoracionM=valoracion;
                                }

                                // Cut-off against maxValoracionL, the minimum found so far one
                                // level up.
                                if (valoracion>maxValoracionL) { //Poda.
                                    m=vxM.size();
                                }

                            }//M

                            if (minValoracionM<maxValoracionL) {
                                maxValoracionL=minValoracionM;
                            }

                            // Cut-off against minValoracionK: a second reply below the best
                            // follow-up so far ends this follow-up's scan.
                            if (minValoracionM<minValoracionK) {
                                l=vxL.size();
                            }

                        }//L

                        if (maxValoracionL>minValoracionK) {
                            minValoracionK=maxValoracionL;
                        }

                        if (maxValoracionL>maxValoracionJ) { //Poda.
                            k=vxK.size();
                        }

                    }//K

                    if (minValoracionK<maxValoracionJ){
                        maxValoracionJ=minValoracionK;
                    }

                    if (minValoracionK<minValoracionI) { //Poda.
                        j=vxJ.size();
                    }

                }//J
                }
                //Asígnase á xogada a valoración.
                tmp.valoracion=maxValoracionJ;
                if (maxValoracionJ>minValoracionI) {
                    minValoracionI=maxValoracionJ;
                }

            }//I
            vx=ordena(vx);
            if (minValoracionI==GANAR || minValoracionI==PERDER) {
                xaqueMate=true;
            }

            pantalla.setTitle(""+minValoracionI);
            // Leaves a new window around this result for xogadaNivel6, in the same way
            // xogadaNivel4 does.
            alfa=(int)Math.min(minValoracionI+5000L,Integer.MAX_VALUE); beta=(int)Math.max(minValoracionI-5000L,Integer.MIN_VALUE);
            return ((Xogada)vx.lastElement());
        }

        //Seis niveis de profundidade con poda alfa-beta.
        public Xogada xogadaNivel6(Taboleiro t,int color){

            if (vx.isEmpty()) {
                pantalla.setTitle((color==BRANCAS?"Negras ganan!":"Brancas ganan!"));
                return new Xogada();
            }

            //Se só hai unha xogada.
            if (vx.size()==1) {
                return (Xogada)vx.firstElement();
            }

            int noncolor=NEGRAS; if (color==NEGRAS) noncolor=BRANCAS;
            int minValoracionI=beta;
            for (int i=0;i<vx.size();i++) {
                Taboleiro taboleiroAnalise=copiaTaboleiro(t);
                Xogada tmp=(Xogada)vx.elementAt(vx.size()-1-i);
                movePeza(tmp.f,tmp.c,tmp.f2,tmp.c2,taboleiroAnalise);
                int maxValoracionJ=alfa;

                if (taboleirosIguais(ultimasPosicions[0],taboleiroAnalise)) {
                    maxValoracionJ=0;
                } else {

                Vector vxJ=faiVectorXogadasLegais(taboleiroAnalise,noncolor);
                for (int j=0;j<vxJ.size();j++) {

                    Taboleiro taboleiroAnaliseJ=copiaTaboleiro(taboleiroAnalise);
                    Xogada tmpJ=(Xogada)vxJ.elementAt(j);
                    movePeza(tmpJ.f,tmpJ.c,tmpJ.f2,tmpJ.c2,taboleiroAnaliseJ);

                    int minValoracionK=beta;
                    Vector vxK=faiVectorXogadasLegais(taboleiroAnaliseJ,color);
                    for (int k=0;k<vxK.size();k++) {
                        Taboleiro taboleiroAnaliseK=copiaTaboleiro(taboleiroAnaliseJ);
                        Xogada tmpK=(Xogada)vxK.elementAt(k);
                        movePeza(tmpK.f,tmpK.c,tmpK.f2,tmpK.c2,taboleiroAnaliseK);

                        int maxValoracionL=alfa;
                        Vector vxL=faiVectorXogadasLegais(taboleiroAnaliseK,noncolor);
                        for (int l=0;l<vxL.size();l++) {
                            Taboleiro taboleiroAnaliseL=copiaTaboleiro(taboleiroAnaliseK);
                            Xogada tmpL=(Xogada)vxL.elementAt(l);
                            movePeza(tmpL.f,tmpL.c,tmpL.f2,tmpL.c2,taboleiroAnaliseL);

                            int minValoracionM=beta;
                            Vector vxM=faiVectorXogadasLegais(taboleiroAnaliseL,color);

                            for (int m=0;m<vxM.size();m++) {
                                Taboleiro taboleiroAnaliseM=copiaTaboleiro(taboleiroAnaliseL);
                                Xogada tmpM=(Xogada)vxM.elementAt(m);
                                movePeza(tmpM.f,tmpM.c,tmpM.f2,tmpM.c2,taboleiroAnaliseM);

                                // Minimum over the opponent's third reply at the sixth ply,
                                // starting from alfa.
                                int maxValoracionN=alfa;
                                Vector vxN=faiVectorXogadasLegais(taboleiroAnaliseM,noncolor);
                                for (int n=0;n<vxN.size();n++) {
                                    Taboleiro taboleiroAnaliseN=copiaTaboleiro(taboleiroAnaliseM);
                                    Xogada tmpN=(Xogada)vxN.elementAt(n);
                                    movePeza(tmpN.f,tmpN.c,tmpN.f2,tmpN.c2,taboleiroAnaliseN);

                                    int valoracion=valoraPosicion(taboleiroAnaliseN);
                                    if (color==NEGRAS) valoracion*=-1;

                                    if (valoracion<maxValoracionN) {
                                        maxValoracionN=valoracion;
                                    }

                                    // Cut-off against minValoracionM, the maximum found so far one
                                    // level up.
                                    if (valoracion<minValoracionM) { //Poda.
                                        n=vxN.size();
                                    }

                                }//N

                                if (maxValoracionN>minValoracionM) {
                                    minValoracionM=maxValoracionN;
                                }

                                // Cut-off against maxValoracionL: a move scoring above it will be
                                // avoided by the opponent one level up.
                                if (maxValoracionN>maxValoracionL) { //Poda.
                                    m=vxM.size();
                                }

                            }//M

                            if (minValoracionM<maxValoracionL) {
                                maxValoracionL=minValoracionM;
                            }

                            if (minValoracionM<minValoracionK) {
                                l=vxL.size();
                            }

                        }//L

                        if (maxValoracionL>minValoracionK) {
                            minValoracionK=maxValoracionL;
                        }

                        if (maxValoracionL>maxValoracionJ) { //Poda.
                            k=vxK.size();
                        }

                    }//K

                    if (minValoracionK<maxValoracionJ){
                        maxValoracionJ=minValoracionK;
                    }

                    if (minValoracionK<minValoracionI) { //Poda.
                        j=vxJ.size();
                    }

                }//J
                }
                //Asígnase á xogada a valoración.
                tmp.valoracion=maxValoracionJ;
                if (maxValoracionJ>minValoracionI) {
                    minValoracionI=maxValoracionJ;
                }

                // Progress in the title after each root move: with 8 moves, after the fourth one
                // (i = 3) it shows 3*100/8 = 37%.
                pantalla.setTitle((i*100/vx.size())+"%");

            }//I
            vx=ordena(vx);
            if (minValoracionI==GANAR || minValoracionI==PERDER) {
                xaqueMate=true;
            }
            // The final score replaces the progress text.
            pantalla.setTitle(""+minValoracionI);
            return ((Xogada)vx.lastElement());
        }

        //A máquina xoga unha xogada.
        public void ordenadorXoga(Taboleiro t,int color){
            // Levels above 1 first run every shallower level. Each one reorders the field vx for
            // the next and may set xaqueMate, which skips the rest. The move returned by the last
            // level run is the one played.
            Xogada x=new Xogada();
            switch (nivel) {
                case 0: x=xogadaAleatoria(t,color); break;
                case 1: x=xogadaNivel1(t,color); break;
                case 2: x=xogadaNivel1(t,color); if (!xaqueMate) x=xogadaNivel2(t,color); break;
                case 3: x=xogadaNivel1(t,color); if (!xaqueMate) x=xogadaNivel2(t,color); if (!xaqueMate) x=xogadaNivel3(t,color); break;
                case 4: x=xogadaNivel1(t,color); if (!xaqueMate) x=xogadaNivel2(t,color); if (!xaqueMate) x=xogadaNivel3(t,color); if (!xaqueMate) x=xogadaNivel4(t,color); break;
                case 5: x=xogadaNivel1(t,color); if (!xaqueMate) x=xogadaNivel2(t,color); if (!xaqueMate) x=xogadaNivel3(t,color); if (!xaqueMate) x=xogadaNivel4(t,color); if (!xaqueMate) x=xogadaNivel5(t,color);break;
                case 6: x=xogadaNivel1(t,color); if (!xaqueMate) x=xogadaNivel2(t,color); if (!xaqueMate) x=xogadaNivel3(t,color); if (!xaqueMate) x=xogadaNivel4(t,color); if (!xaqueMate) x=xogadaNivel5(t,color); if (!xaqueMate) x=xogadaNivel6(t,color); break;

            }
            // The move is played on t itself, so callers keep using the same board object without
            // reassigning it.
            movePeza(x.f,x.c,x.f2,x.c2,t);
            // Shifts the history: slot 0 takes the position after the previous machine move and
            // slot 1 takes this one. Copies are stored, so later moves on t leave them unchanged.
            ultimasPosicions[0]=copiaTaboleiro(ultimasPosicions[1]);
            ultimasPosicions[1]=copiaTaboleiro(t);
            // Cleared here so the next machine move deepens normally.
            xaqueMate=false;
        }

        /**
         * Returns true when no square holds that colour's king code. A colour other than BRANCAS
         * or NEGRAS gets true at once.
         */
        public boolean nonHaiRei(Taboleiro t,int color){
            switch(color){
                case BRANCAS: {
                    for (int f=0;f<FILAS;f++) {
                        for (int c=0;c<COLUMNAS;c++) {
                            if (t.casela[f][c]==BRANCAS) return false;
                        }
                    }
                } break;
                case NEGRAS: {
                    for (int f=0;f<FILAS;f++) {
                        for (int c=0;c<COLUMNAS;c++) {
                            if (t.casela[f][c]==-BRANCAS) return false;
                        }
                    }
                } break;
            }
            return true;
        }

        //Valoración estática da posición; positiva favorece ás brancas.
        public int valoraPosicion(Taboleiro t){

            //Falta algún rei.
            if(nonHaiRei(t,BRANCAS)) return PERDER;
            // A missing king decides the score before anything else. PERDER and GANAR lie strictly
            // inside the int range, so a maximising tracker starting at Integer.MIN_VALUE still
            // records PERDER, and a minimising one starting at Integer.MAX_VALUE still records
            // GANAR.
            if(nonHaiRei(t,NEGRAS)) return GANAR;

            // Kings have no case in the switches below, so they add no material; only their
            // influence counts.
            int v=0;

            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {

                    //Brancas
                    if (t.casela[f][c]>0) {
                        switch (t.casela[f][c]) {
                            case BRANCAS+1: v+=duque_b.valor; break;
                            case BRANCAS+2: v+=visir_b.valor; break;
                            case BRANCAS+3: v+=peon_b.valor; break;
                            case BRANCAS+4: v+=cabalo_b.valor; break;
                            case BRANCAS+5: v+=reicabalo_b.valor; break;
                        }
                        // A white piece loses 10 on any square whose influence is not purely
                        // white: undefended (0), attacked (NEGRAS) or contested (AMBAS).
                        if (t.influencia[f][c]!=BRANCAS) v-=10;
                    }

                    //Negras
                    if (t.casela[f][c]<0) {
                        switch (t.casela[f][c]) {
                            case -(BRANCAS+1): v-=duque_n.valor; break;
                            case -(BRANCAS+2): v-=visir_n.valor; break;
                            case -(BRANCAS+3): v-=peon_n.valor; break;
                            case -(BRANCAS+4): v-=cabalo_n.valor; break;
                            case -(BRANCAS+5): v-=reicabalo_n.valor; break;
                        }
                        if (t.influencia[f][c]!=NEGRAS) v+=10;
                    }

                    // Every square adds 10 for purely white influence and loses 10 for purely
                    // black; AMBAS and 0 add nothing. For example, a white pawn on an AMBAS square
                    // gives 1000 - 10 = 990, and the square itself adds 0.
                    if (t.influencia[f][c]==BRANCAS) v+=10;
                    if (t.influencia[f][c]==NEGRAS) v-=10;

                }
            }

            // A random term from -10 to 9 is added, so the same position can score differently on
            // two calls, and moves with equal material end up in a random order after sorting.
            Random r=new Random();
            v+=r.nextInt(20)-10;

            return v;
        }

        //Comproba se a casela está no centro do taboleiro.
        public boolean noCentro(int f,int c){
            // True for the eight inner squares, rows 1 to 4 and columns 1 and 2; x runs over the
            // columns and y over the rows.
            for (int x=1;x<3;x++) {
                for (int y=1;y<5;y++) {
                    if (f==y && c==x) return true;
                }
            }
            return false;
        }

        /**
         * Deep copy of both arrays. The searches depend on it because movePeza edits the board it
         * is given.
         */
        public Taboleiro copiaTaboleiro(Taboleiro t){
            Taboleiro nt=new Taboleiro();
            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {
                    nt.casela[f][c]=t.casela[f][c];
                    nt.influencia[f][c]=t.influencia[f][c];
                }
            }
            return nt;
        }

        /**
         * Rotates 180 degrees into a new board: square (f,c) takes (5-f, 3-c), so the white king
         * starting at (5,3) lands on (0,0). Influence is rotated along with the pieces rather than
         * rebuilt.
         */
        public Taboleiro xiraTaboleiro(Taboleiro t){
            Taboleiro nt=new Taboleiro();
            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {
                    nt.casela[f][c]=t.casela[FILAS-1-f][COLUMNAS-1-c];
                    nt.influencia[f][c]=t.influencia[FILAS-1-f][COLUMNAS-1-c];
                }
            }
            return nt;
        }

        //Inverte os saltos das pezas e troca as filas de promoción ao xirar o taboleiro.
        public void xiraPezas(){
            // Negates both coordinates of the directional tables: peon, duque and cabalo. The
            // visir, rei and reicabalo tables each contain the negation of every one of their
            // jumps, so flipping them would change nothing. A second call restores the first
            // orientation.
            for (int i=0;i<peon_b.saltos.length;i++) {
                peon_b.saltos[i].f*=-1; peon_b.saltos[i].c*=-1;
            }
            for (int i=0;i<peon_n.saltos.length;i++) {
                peon_n.saltos[i].f*=-1; peon_n.saltos[i].c*=-1;
            }
            for (int i=0;i<duque_n.saltos.length;i++) {
                duque_n.saltos[i].f*=-1; duque_n.saltos[i].c*=-1;
            }
            for (int i=0;i<duque_b.saltos.length;i++) {
                duque_b.saltos[i].f*=-1; duque_b.saltos[i].c*=-1;
            }

            for (int i=0;i<cabalo_b.saltos.length;i++) {
                cabalo_b.saltos[i].f*=-1; cabalo_b.saltos[i].c*=-1;
            }
            for (int i=0;i<cabalo_n.saltos.length;i++) {
                cabalo_n.saltos[i].f*=-1; cabalo_n.saltos[i].c*=-1;
            }

            // The promotion rows swap too, so after a flip white promotes on row 5 and black on
            // row 0.
            int tmp=filaPromocionBrancas; filaPromocionBrancas=filaPromocionNegras; filaPromocionNegras=tmp;

        }

        /**
         * Performs the same 180-degree rotation as xiraTaboleiro on any int matrix of the given
         * size and returns it as a new array. matriz must be at least filas by columnas.
         */
        public int [][] xiraMatriz(int filas,int columnas,int [][]matriz) {
            int [][] nmatriz=new int[filas][columnas];
            for (int f=0;f<filas;f++) {
                for (int c=0;c<columnas;c++) {
                    nmatriz[f][c]=matriz[filas-1-f][columnas-1-c];
                }
            }
            return nmatriz;
        }

        /**
         * Compares piece codes only, since influence follows from them. The side to move is not
         * stored in a board, so equal layouts count as equal whoever moves next.
         */
        public boolean taboleirosIguais(Taboleiro t,Taboleiro t2){
            for (int f=0;f<FILAS;f++) {
                for (int c=0;c<COLUMNAS;c++) {
                    if (t.casela[f][c]!=t2.casela[f][c]) {
                        return false;
                    }
                }
            }
            return true;
        }

    }//fin manexataboleiro

    //Clase taboleiro.
    class Taboleiro{
        /**
         * Piece code per square, indexed [row][column] with row 0 at the top of the screen. A byte
         * holds every code from -6 to 6.
         */
        public byte [][]casela=new byte[FILAS][COLUMNAS];
        /**
         * Per square: 0 when no jump reaches it, otherwise BRANCAS, NEGRAS or AMBAS. ponInfluencia
         * rebuilds it, and the king rule, xogadaDaXaque and valoraPosicion read it.
         */
        public byte [][]influencia=new byte[FILAS][COLUMNAS];
    }

    /**
     * Nine single-leap jumps: one or two squares sideways, one straight forward, the two forward
     * diagonals, two forward and two back. For white, forward means row -1. Worth 9000.
     */
    class Duque_b{
        public int valor=9000;
        public Salto []saltos=new Salto[9];
        public Duque_b(){
            saltos[0]=new Salto(0,-2); saltos[1]=new Salto(-1,-1); saltos[2]=new Salto(0,-1); 
            saltos[3]=new Salto(-2,0); saltos[4]=new Salto(-1,0);
            saltos[5]=new Salto(-1,1); saltos[6]=new Salto(0,1); saltos[7]=new Salto(0,2);
            saltos[8]=new Salto(2,0);
        }
    }

    /**
     * White's table with every jump negated, so forward for black means row +1.
     */
    class Duque_n{
        public int valor=9000;
        public Salto []saltos=new Salto[9];
        public Duque_n(){
            saltos[0]=new Salto(0,2); saltos[1]=new Salto(1,1); saltos[2]=new Salto(0,1); 
            saltos[3]=new Salto(2,0); saltos[4]=new Salto(1,0);
            saltos[5]=new Salto(1,-1); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,-2);
            saltos[8]=new Salto(-2,0);
        }
    }

    /**
     * Jumps two squares diagonally or steps one square orthogonally; the table is symmetric, so
     * both colours list the same values. Worth 8000.
     */
    class Visir_b{
        public int valor=8000;
        public Salto []saltos=new Salto[8];
        public Visir_b(){
            saltos[0]=new Salto(-2,-2); saltos[1]=new Salto(2,2); saltos[2]=new Salto(2,-2); saltos[3]=new Salto(-2,2);
            saltos[4]=new Salto(1,0); saltos[5]=new Salto(-1,0); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,1);   
        }
    }

    /**
     * Same values as the white visir.
     */
    class Visir_n{
        public int valor=8000;
        public Salto []saltos=new Salto[8];
        public Visir_n(){
            saltos[0]=new Salto(-2,-2); saltos[1]=new Salto(2,2); saltos[2]=new Salto(2,-2); saltos[3]=new Salto(-2,2);
            saltos[4]=new Salto(1,0); saltos[5]=new Salto(-1,0); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,1);
        }
    }

    /**
     * A single step toward row 0. The same jump both moves and captures, since xogadaLegal only
     * refuses own pieces on the target. Worth 1000.
     */
    class Peon_b{
        public Salto []saltos=new Salto[1];
        public int valor=1000;
        public Peon_b(){
            //Move un paso adiante.
            saltos[0]=new Salto(-1,0);
        }
    }

    /**
     * A single step toward row 5, used for moving and capturing alike.
     */
    class Peon_n{
        public Salto []saltos=new Salto[1];
        public int valor=1000;
        public Peon_n(){
            //Move un paso adiante.
            saltos[0]=new Salto(1,0);
        }
    }

    /**
     * The eight neighbouring squares. A king move must also satisfy the influence rule in
     * xogadaLegal.
     */
    class Rei_b{
        public int valor=8000;
        public Salto []saltos=new Salto[8];
        public Rei_b() {
            saltos[0]=new Salto(-1,-1); saltos[1]=new Salto(1,1); saltos[2]=new Salto(1,-1); saltos[3]=new Salto(-1,1);
            saltos[4]=new Salto(1,0); saltos[5]=new Salto(-1,0); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,1);
        }
    }

    /**
     * The same eight neighbours as the white king.
     */
    class Rei_n{
        public int valor=8000;
        public Salto []saltos=new Salto[8];
        public Rei_n(){
            saltos[0]=new Salto(-1,-1); saltos[1]=new Salto(1,1); saltos[2]=new Salto(1,-1); saltos[3]=new Salto(-1,1);
            saltos[4]=new Salto(1,0); saltos[5]=new Salto(-1,0); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,1);
        }
    }

    /**
     * Four knight jumps that all move toward row 0, plus one step straight back (row +1). Worth
     * 5000.
     */
    class Cabalo_b{
        public int valor=5000;
        public Salto []saltos=new Salto[5];
        public Cabalo_b(){
            saltos[0]=new Salto(-1,-2); saltos[1]=new Salto(-2,-1); saltos[2]=new Salto(-2,1); saltos[3]=new Salto(-1,2);
            saltos[4]=new Salto(1,0); //Un paso cara atrás.
        }
    }

    /**
     * White's table negated: four knight jumps toward row 5 and one step back toward row 0.
     */
    class Cabalo_n{
        public int valor=5000;
        public Salto []saltos=new Salto[5];
        public Cabalo_n(){
            saltos[0]=new Salto(1,2); saltos[1]=new Salto(2,1); saltos[2]=new Salto(2,-1); saltos[3]=new Salto(1,-2);
            saltos[4]=new Salto(-1,0); //Un paso cara atrás.
        }
    }

    /**
     * All eight king steps plus all eight knight jumps, worth 16000. The starting position has
     * none; only promotion of a cabalo or visir creates one.
     */
    class Reicabalo_b{
        public int valor=16000;
        public Salto []saltos=new Salto[16];
        public Reicabalo_b(){
            //Saltos de rei e de cabalo.
            saltos[0]=new Salto(-1,-1); saltos[1]=new Salto(1,1); saltos[2]=new Salto(1,-1); saltos[3]=new Salto(-1,1);
            saltos[4]=new Salto(1,0); saltos[5]=new Salto(-1,0); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,1);
            saltos[8]=new Salto(1,2); saltos[9]=new Salto(2,1); saltos[10]=new Salto(2,-1); saltos[11]=new Salto(1,-2);
            saltos[12]=new Salto(-1,-2); saltos[13]=new Salto(-2,-1); saltos[14]=new Salto(-2,1); saltos[15]=new Salto(-1,2);
        }
    }

    
    /**
     * Same sixteen jumps as the white table, which is already symmetric.
     */
    class Reicabalo_n{
        public int valor=16000;
        public Salto []saltos=new Salto[16];
        public Reicabalo_n(){
            //Saltos de rei e de cabalo.
            saltos[0]=new Salto(-1,-1); saltos[1]=new Salto(1,1); saltos[2]=new Salto(1,-1); saltos[3]=new Salto(-1,1);
            saltos[4]=new Salto(1,0); saltos[5]=new Salto(-1,0); saltos[6]=new Salto(0,-1); saltos[7]=new Salto(0,1);
            saltos[8]=new Salto(1,2); saltos[9]=new Salto(2,1); saltos[10]=new Salto(2,-1); saltos[11]=new Salto(1,-2);
            saltos[12]=new Salto(-1,-2); saltos[13]=new Salto(-2,-1); saltos[14]=new Salto(-2,1); saltos[15]=new Salto(-1,2);
        }
    }

    //Desprazamento dunha peza.
    class Salto{
        /**
         * Row and column offsets. They are not final, so xiraPezas negates them in place.
         */
        public int f=0; public int c=0;
        public Salto(int f,int c){
            this.f=f; this.c=c;
        }
    }

    //Xogada: orixe, destino e valoración.
    class Xogada{
        /**
         * Origin and target squares. The empty constructor gives a move from 0,0 to 0,0, which
         * movePeza treats as no move.
         */
        public int f=0; public int c=0;
        public int f2=0; public int c2=0;
        /**
         * Score written by the search levels from the mover's side; ordena sorts on it.
         */
        public int valoracion=0;
        public Xogada(){}
        public Xogada(int f,int c,int f2,int c2){
            this.f=f; this.c=c; this.f2=f2; this.c2=c2;
        }
    }

}
