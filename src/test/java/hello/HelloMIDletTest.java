/*
 * Launches HelloMIDlet in a headless MicroEmulator before each test and checks it two ways: by
 * pressing commands and keys as a user would, and by calling the board rules of ManexaTaboleiro
 * directly on positions built from strings. The fields m, mt and pantalla are the shared state.
 * arranca fills them, and a test that calls arranca again gets a fresh MIDlet, so any value read
 * earlier must be read again. Keys only reach the game after xogar has made pantalla the current
 * screen. Where the machine plays alone, keys and commands go through the event thread and the
 * test polls for the result.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/**
 * Drives the MIDlet as MicroEmulator runs it: commands through commandAction, keys through the
 * game screen's keyPressed. Private fields are read by reflection, and written only to set the
 * level of a search, a position to play from and the machine's last position.
 */
public class HelloMIDletTest {

    /**
     * Colour codes passed to the rule methods; posicion stores white pieces as positive bytes and
     * black ones as negative, which the machine-against-machine check also relies on.
     */
    private static final int BRANCAS = 1, NEGRAS = 2;
    /**
     * Start position, top row first: black on rows 0 and 1, white on rows 4 and 5, over 4 columns.
     */
    private static final String[] INICIO = {"kdvc", "pppp", "....", "....", "PPPP", "CVDK"};

    private HelloMIDlet m;
    private HelloMIDlet.ManexaTaboleiro mt;
    private HelloMIDlet.DebuxaTaboleiro pantalla;

    @Before
    public void arranca() throws Exception {
        // Runs before each test and again inside tests that need a new game; both board fields are
        // read from the MIDlet only after it has shown its first screen.
        m = inicia();
        mt = (HelloMIDlet.ManexaTaboleiro) get("manexaTaboleiro");
        pantalla = (HelloMIDlet.DebuxaTaboleiro) get("pantalla");
    }

    private static HelloMIDlet inicia() {
        // Launches the MIDlet on the system class loader; main returns nothing, so the running
        // instance is fetched from MIDletBridge afterwards.
        Headless.main(new String[] {"--appclassloader", "system", "hello.HelloMIDlet"});
        final HelloMIDlet midlet = (HelloMIDlet) MIDletBridge.getCurrentMIDlet();
        // Blocks until the MIDlet has set a first screen, so tests can read getCurrent at once.
        agarda(() -> Display.getDisplay(midlet).getCurrent() != null);
        return midlet;
    }

    private static void agarda(BooleanSupplier condicion) {
        // Polls every 5 ms for up to 20 seconds; fail throws an AssertionError, which ends the
        // loop and the test.
        long fin = System.currentTimeMillis() + 20000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) fail("timed out");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The loop has no throws clause, so an interrupt is rethrown unchecked and the
                // test fails instead of waiting on.
                throw new RuntimeException(e);
            }
        }
    }

    private static Field campo(String nome) throws Exception {
        // getDeclaredField finds only fields declared in HelloMIDlet itself, private ones
        // included; setAccessible lets the test read and write them.
        Field f = HelloMIDlet.class.getDeclaredField(nome);
        f.setAccessible(true);
        return f;
    }

    private Object get(String nome) throws Exception {
        return campo(nome).get(m);
    }

    private int num(String nome) throws Exception {
        return campo(nome).getInt(m);
    }

    private void comando(String nome) throws Exception {
        // Calls the handler on the test thread, not the event thread, with the current screen as
        // source, as if the user had picked the Command held in that field.
        m.commandAction((Command) get(nome), Display.getDisplay(m).getCurrent());
    }

    private void amosa(Object pantallaAgardada) {
        agarda(() -> Display.getDisplay(m).getCurrent() == pantallaAgardada);
    }

    private Form formulario() throws Exception {
        return (Form) get("formulario");
    }

    /** Picks the level and who plays each side on the form, then presses Xogar. */
    private void xogar(int nivel, boolean brancasHumano, boolean negrasHumano) throws Exception {
        // Item 1 is the level choice, 2 white's player and 3 black's. The player lists run in
        // opposite order (white: Humano, Maquina; black: Maquina, Humano), hence index 0 for a
        // human white but 1 for a human black.
        Form f = formulario();
        ((ChoiceGroup) f.get(1)).setSelectedIndex(nivel, true);
        ((ChoiceGroup) f.get(2)).setSelectedIndex(brancasHumano ? 0 : 1, true);
        ((ChoiceGroup) f.get(3)).setSelectedIndex(negrasHumano ? 1 : 0, true);
        comando("xogar");
        // Waits until the board canvas is the current screen before any key is sent.
        amosa(pantalla);
    }

    private void tecla(int accion) {
        // getKeyCode turns a game action into the key code the canvas expects, so keyPressed takes
        // the same path as a real key.
        pantalla.keyPressed(pantalla.getKeyCode(accion));
    }

    /** Runs an event on the event thread, as the platform delivers keys and commands. */
    private void evento(Runnable r) {
        Display.getDisplay(m).callSerially(r);
    }

    /** Returns once the event thread has handled what was queued before. */
    private void agardaEventos() {
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        final boolean[] feito = new boolean[1];
        evento(() -> feito[0] = true);
        agarda(() -> feito[0]);
    }

    private void cursor(int fila, int columna) throws Exception {
        while (num("filaCursor") != fila) tecla(Canvas.DOWN);
        while (num("columnaCursor") != columna) tecla(Canvas.RIGHT);
    }

    private void fire(int fila, int columna) throws Exception {
        cursor(fila, columna);
        tecla(Canvas.FIRE);
    }

    private HelloMIDlet.Taboleiro taboleiro() throws Exception {
        return (HelloMIDlet.Taboleiro) get("taboleiroPrincipal");
    }

    private HelloMIDlet.Taboleiro copia() throws Exception {
        return mt.copiaTaboleiro(taboleiro());
    }

    /** Rows of K D V P C R (white), k d v p c r (black) and '.' (empty). */
    private HelloMIDlet.Taboleiro posicion(String... filas) {
        // Taboleiro is an inner class, so it is created through m.
        HelloMIDlet.Taboleiro t = m.new Taboleiro();
        for (int f = 0; f < filas.length; f++) {
            for (int c = 0; c < filas[f].length(); c++) {
                char p = filas[f].charAt(c);
                // A letter's index in ".KDVPCR" is its code, negated for lower case: 'k' gives -1,
                // 'P' gives 4 and '.' gives 0.
                int codigo = ".KDVPCR".indexOf(Character.toUpperCase(p));
                t.casela[f][c] = (byte) (Character.isLowerCase(p) ? -codigo : codigo);
            }
        }
        // Returns what ponInfluencia returns, so comparisons and moves use that board.
        return mt.ponInfluencia(t);
    }

    private boolean iguais(HelloMIDlet.Taboleiro t, String... filas) {
        return mt.taboleirosIguais(t, posicion(filas));
    }

    /** True when despois follows from antes by exactly one legal move of the colour. */
    private boolean unhaXogada(HelloMIDlet.Taboleiro antes, HelloMIDlet.Taboleiro despois, int color) {
        // Each candidate move is played on a fresh copy, so antes is never changed and moves do
        // not pile up.
        Vector xogadas = mt.faiVectorXogadasLegais(antes, color);
        for (int i = 0; i < xogadas.size(); i++) {
            HelloMIDlet.Xogada x = (HelloMIDlet.Xogada) xogadas.elementAt(i);
            HelloMIDlet.Taboleiro t = mt.copiaTaboleiro(antes);
            mt.movePeza(x.f, x.c, x.f2, x.c2, t);
            if (mt.taboleirosIguais(t, despois)) return true;
        }
        return false;
    }

    private void opcions(ChoiceGroup cg, String titulo, String... textos) {
        assertEquals(titulo, cg.getLabel());
        assertEquals(textos.length, cg.size());
        for (int i = 0; i < textos.length; i++) assertEquals(textos[i], cg.getString(i));
    }

    // Jobs

    @Test
    public void startShowsTheMainForm() throws Exception {
        Form f = formulario();
        assertSame(f, Display.getDisplay(m).getCurrent());
        assertEquals("Agaxchess1", f.getTitle());
        opcions((ChoiceGroup) f.get(1), "Nivel",
                "Nivel 0", "Nivel 1", "Nivel 2", "Nivel 3", "Nivel 4", "Nivel 5", "Nivel 6");
        opcions((ChoiceGroup) f.get(2), "Brancas", "Humano", "Maquina");
        opcions((ChoiceGroup) f.get(3), "Negras", "Maquina", "Humano");
    }

    @Test
    public void xogarOpensTheBoardAndResumesAfterMenu() throws Exception {
        // Level 4 with humans on both sides, so no machine move interferes with the keys below.
        xogar(4, true, true);
        assertEquals(4, num("nivel"));
        assertEquals(0, num("moveBrancas"));
        assertEquals(0, num("moveNegras"));
        assertTrue(iguais(taboleiro(), INICIO));
        // Painting onto a 240 by 320 off-screen image runs paint without depending on the
        // emulator's display.
        pantalla.paint(Image.createImage(240, 320).getGraphics());

        fire(4, 0);
        fire(3, 0);
        // xogo keeps the board object and posicion a copy of its squares, so the asserts below
        // check both that the same object survives menu and xogar and that its contents are
        // unchanged.
        HelloMIDlet.Taboleiro xogo = taboleiro();
        HelloMIDlet.Taboleiro posicion = copia();
        comando("menu");
        amosa(formulario());
        comando("xogar");
        amosa(pantalla);
        assertSame(xogo, taboleiro());
        assertTrue(mt.taboleirosIguais(posicion, taboleiro()));

        // The platform pauses and resumes the midlet: the game and the form stay as they were.
        MIDletBridge.getMIDletAccess(m).pauseApp();
        // Pause and resume go through MIDletAccess, the way the emulator calls them.
        MIDletBridge.getMIDletAccess(m).startApp();
        // Lets any screen change queued by startApp run before the current screen is checked.
        agardaEventos();
        assertSame(pantalla, Display.getDisplay(m).getCurrent());
        // Still 4 items, so resuming did not add the form's items a second time.
        assertEquals(4, formulario().size());
        assertSame(xogo, taboleiro());
    }

    @Test
    public void arrowKeysMoveTheCursorAndWrapAtEveryEdge() throws Exception {
        xogar(0, true, true);
        // The results fix the cursor's start at row 3, column 1: columns go 1, 0, then 3 by
        // wrapping, then back to 0; rows go 3, 4, 5, 0 and back to 5.
        tecla(Canvas.LEFT);
        assertEquals(0, num("columnaCursor"));
        tecla(Canvas.LEFT);
        assertEquals(3, num("columnaCursor"));
        tecla(Canvas.RIGHT);
        assertEquals(0, num("columnaCursor"));
        tecla(Canvas.DOWN);
        tecla(Canvas.DOWN);
        assertEquals(5, num("filaCursor"));
        tecla(Canvas.DOWN);
        assertEquals(0, num("filaCursor"));
        tecla(Canvas.UP);
        assertEquals(5, num("filaCursor"));
    }

    @Test
    public void fireSelectsAPieceThenMovesItOrDropsTheSelection() throws Exception {
        xogar(0, true, true);
        // On white's turn an empty square and then a black piece are fired, and neither leaves a
        // selection.
        fire(3, 0);
        fire(0, 0);
        assertEquals(-1, num("filaSeleccionada"));

        fire(4, 1);
        assertEquals(4, num("filaSeleccionada"));
        assertEquals(1, num("columnaSeleccionada"));
        // Two rows forward is refused: the selection is dropped, the board stays at INICIO and
        // turn stays 0.
        fire(2, 1);
        assertEquals(-1, num("filaSeleccionada"));
        assertTrue(iguais(taboleiro(), INICIO));
        assertEquals(0, num("turno"));

        fire(4, 1);
        // One step forward is played and clears the selection.
        fire(3, 1);
        assertTrue(iguais(taboleiro(), "kdvc", "pppp", "....", ".P..", "P.PP", "CVDK"));
        assertEquals(-1, num("filaSeleccionada"));
    }

    @Test
    public void theMachineAnswersWithOneLegalMove() throws Exception {
        for (int nivel : new int[] {0, 3}) {
            // From the second round on the board is showing, so menu is pressed first to reach the
            // form.
            if (nivel > 0) comando("menu");
            xogar(nivel, true, false);
            // novo puts back the start position before each round.
            comando("novo");
            fire(4, 2);
            HelloMIDlet.Taboleiro antes = copia();
            // The human's move is replayed on a copy so the machine's reply can be checked against
            // it.
            mt.movePeza(4, 2, 3, 2, antes);
            // The board is read right after this fire, so the machine's reply must already be in
            // place.
            fire(3, 2);
            assertTrue(unhaXogada(antes, taboleiro(), NEGRAS));
            assertEquals(0, num("turno"));
            // Above level 0 the title must parse as an integer, or parseInt throws and the test
            // fails.
            if (nivel > 0) Integer.parseInt(pantalla.getTitle());
        }
    }

    @Test
    public void personAgainstPersonPassesTheTurn() throws Exception {
        xogar(0, true, true);
        fire(4, 0);
        fire(3, 0);
        assertEquals(1, num("turno"));
        // A white piece fired on black's turn leaves nothing selected.
        fire(4, 1);
        assertEquals(-1, num("filaSeleccionada"));
        fire(1, 3);
        fire(2, 3);
        assertEquals(0, num("turno"));
        assertTrue(iguais(taboleiro(), "kdvc", "ppp.", "...p", "P...", ".PPP", "CVDK"));
    }

    @Test
    public void machineAsWhiteTurnsTheBoardAndOpens() throws Exception {
        xogar(0, false, true);
        // The start position turned over, white now on rows 0 and 1; the machine's opening must be
        // one legal white move from it.
        HelloMIDlet.Taboleiro xirado = posicion("KDVC", "PPPP", "....", "....", "pppp", "cvdk");
        assertTrue(unhaXogada(xirado, taboleiro(), BRANCAS));
        assertEquals(1, num("turno"));

        HelloMIDlet.Taboleiro antes = copia();
        // On the turned board the human's black peon moves from row 4 up to row 3.
        mt.movePeza(4, 1, 3, 1, antes);
        fire(4, 1);
        fire(3, 1);
        assertTrue(unhaXogada(antes, taboleiro(), BRANCAS));
        assertEquals(1, num("turno"));
    }

    @Test
    public void machineAgainstMachinePlaysUntilTheEndAndLeavesTheCommandsFree() throws Exception {
        xogar(1, false, false);
        final HelloMIDlet.Taboleiro t = taboleiro();
        HelloMIDlet.Taboleiro inicio = mt.copiaTaboleiro(t);
        // FIRE is queued on the event thread rather than called here, so the test thread stays
        // free to poll while the machines play.
        evento(() -> tecla(Canvas.FIRE));
        // Both colours have left a starting square: white moved, and black answered.
        agarda(() -> {
            boolean brancas = false, negras = false;
            for (int f = 0; f < 6; f++) {
                for (int c = 0; c < 4; c++) {
                    // A square that held a piece at the start and is now empty shows that side has
                    // moved; positive codes are white, negative black.
                    if (t.casela[f][c] == 0 && inicio.casela[f][c] > 0) brancas = true;
                    if (t.casela[f][c] == 0 && inicio.casela[f][c] < 0) negras = true;
                }
            }
            return brancas && negras;
        });
        Command menu = (Command) get("menu");
        // menu is queued on the event thread while the game runs, and the form must still become
        // current.
        evento(() -> m.commandAction(menu, pantalla));
        amosa(formulario());

        // Once white takes the king, black's turn shows who won and the game stops there.
        arranca();
        xogar(1, false, false);
        // The board is replaced by reflection before FIRE, so play starts where the white peon at
        // (1,0) can take the black king at (0,0).
        campo("taboleiroPrincipal").set(m, posicion("k...", "P..p", "....", "....", ".P..", "...K"));
        evento(() -> tecla(Canvas.FIRE));
        agarda(() -> "Brancas ganan!".equals(pantalla.getTitle()));
        // Two more rounds of queued events run after the title appears, and it must still read the
        // same, so no later move overwrote it.
        agardaEventos();
        agardaEventos();
        assertEquals("Brancas ganan!", pantalla.getTitle());
        assertTrue(mt.nonHaiRei(taboleiro(), NEGRAS));
    }

    @Test
    public void menuShowsTheFormAndNovoStartsAgainWithWhite() throws Exception {
        xogar(0, true, true);
        fire(4, 0);
        fire(3, 0);
        // novo restores INICIO and turn 0 in the middle of a game.
        comando("novo");
        assertTrue(iguais(taboleiro(), INICIO));
        assertEquals(0, num("turno"));

        fire(4, 0);
        fire(3, 0);
        comando("menu");
        amosa(formulario());
        // Back on the form the machine now plays black, and novo again starts with white to move.
        xogar(0, true, false);
        comando("novo");
        assertTrue(iguais(taboleiro(), INICIO));
        assertEquals(0, num("turno"));
        // The human can select white's peon at (4,3), so the machine did not move first.
        fire(4, 3);
        assertEquals(4, num("filaSeleccionada"));
    }

    @Test
    public void sairDestroysTheMidlet() throws Exception {
        // After the MIDlet is destroyed, the emulator's Launcher becomes the current MIDlet.
        comando("exitCommand");
        agarda(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }

    // Rules

    @Test
    public void piecesMoveOnlyByTheirJumpsAndNeverOntoTheirOwn() {
        HelloMIDlet.Taboleiro t = posicion(INICIO);
        assertTrue(mt.xogadaLegal(5, 0, 3, 1, BRANCAS, t));   // cabalo over the peons
        assertFalse(mt.xogadaLegal(5, 0, 4, 1, BRANCAS, t));  // not a cabalo jump
        assertFalse(mt.xogadaLegal(5, 0, 4, 0, BRANCAS, t));  // own peon
        assertTrue(mt.xogadaLegal(4, 0, 3, 0, BRANCAS, t));
        assertFalse(mt.xogadaLegal(4, 0, 2, 0, BRANCAS, t));
        assertFalse(mt.xogadaLegal(1, 0, 2, 0, BRANCAS, t));  // not white's piece
        assertTrue(mt.xogadaLegal(0, 1, 2, 1, NEGRAS, t));    // duque over a peon
        assertFalse(mt.xogadaLegal(0, 1, 1, 1, NEGRAS, t));
        // An empty square and an opponent's piece cannot be selected.
        assertFalse(mt.seleccionadaLegal(2, 0, BRANCAS, t));
        assertFalse(mt.seleccionadaLegal(0, 0, BRANCAS, t));
        assertTrue(mt.seleccionadaLegal(0, 0, NEGRAS, t));
    }

    @Test
    public void kingsStepOnlyWhereTheirSideAloneReaches() {
        // White king at (3,1), black king at (0,0) and a black peon at (1,2).
        HelloMIDlet.Taboleiro t = posicion("k...", "..p.", "....", ".K..", "....", "....");
        assertTrue(mt.xogadaLegal(3, 1, 2, 1, BRANCAS, t));
        assertFalse(mt.xogadaLegal(3, 1, 2, 2, BRANCAS, t));  // black peon reaches it too
        assertFalse(mt.xogadaLegal(3, 1, 1, 1, BRANCAS, t));  // not a king step
        t = posicion("....", ".k..", "..P.", "....", "....", "...K");
        assertTrue(mt.xogadaLegal(1, 1, 2, 1, NEGRAS, t));
        assertFalse(mt.xogadaLegal(1, 1, 1, 2, NEGRAS, t));   // white peon reaches it too
    }

    @Test
    public void piecesPromoteOnTheirRowAndTheRowsSwapOnATurnedBoard() {
        HelloMIDlet.Taboleiro t = posicion("....", "P..V", ".C.K", "kc..", "p..v", "....");
        // Each white piece reaching row 0 and black piece reaching row 5 changes: P to D, and C or
        // V to R, as the expected rows "D.RR" and "d.rr" show.
        mt.movePeza(1, 0, 0, 0, t);
        mt.movePeza(2, 1, 0, 2, t);
        mt.movePeza(1, 3, 0, 3, t);
        mt.movePeza(4, 0, 5, 0, t);
        mt.movePeza(3, 1, 5, 2, t);
        mt.movePeza(4, 3, 5, 3, t);
        assertTrue(iguais(t, "D.RR", "....", "...K", "k...", "....", "d.rr"));

        // xiraPezas changes state held in mt, so later movePeza calls promote white on row 5 and
        // black on row 0; the next test gets a new mt from arranca.
        mt.xiraPezas();
        t = posicion("....", ".P.p", "k..K", "....", "P...", "....");
        mt.movePeza(4, 0, 5, 0, t);
        // After turning, a white peon reaching row 0 stays P, while the black peon reaching row 0
        // becomes d.
        mt.movePeza(1, 1, 0, 1, t);
        mt.movePeza(1, 3, 0, 3, t);
        assertTrue(iguais(t, ".P.d", "....", "k..K", "....", "....", "D..."));
    }

    @Test
    public void everyMoveIsRefusedOnceAKingIsGone() {
        // INICIO without the black king at (0,0).
        HelloMIDlet.Taboleiro t = posicion(".dvc", "pppp", "....", "....", "PPPP", "CVDK");
        assertFalse(mt.xogadaLegal(4, 0, 3, 0, BRANCAS, t));
        assertFalse(mt.xogadaLegal(1, 0, 2, 0, NEGRAS, t));
        assertTrue(mt.faiVectorXogadasLegais(t, BRANCAS).isEmpty());
        assertTrue(mt.faiVectorXogadasLegais(t, NEGRAS).isEmpty());
    }

    @Test
    public void everySearchLevelTakesAnAvailableKing() throws Exception {
        for (int nivel = 1; nivel <= 6; nivel++) {
            arranca(); // a new game each time, so no position counts as a repetition
            // The level is written directly, bypassing the form.
            campo("nivel").setInt(m, nivel);
            // The white peon at (1,0) can take the black king at (0,0); in the second position the
            // black peon at (4,3) stands above the white king at (5,3).
            HelloMIDlet.Taboleiro t = posicion("k...", "P..p", "....", "....", ".P..", "...K");
            mt.ordenadorXoga(t, BRANCAS);
            assertTrue("nivel " + nivel, mt.nonHaiRei(t, NEGRAS));
            t = posicion("k...", ".p..", "....", "P...", "...p", "...K");
            mt.ordenadorXoga(t, NEGRAS);
            assertTrue("nivel " + nivel, mt.nonHaiRei(t, BRANCAS));
        }
    }

    @Test
    public void aSideWithNoMoveLosesTheGame() throws Exception {
        campo("nivel").setInt(m, 1);
        // White has only its king at (5,3), against black peons at (3,2), (3,3) and (4,2), and the
        // title must name black as winner.
        HelloMIDlet.Taboleiro t = posicion("k...", "....", "....", "..pp", "..p.", "...K");
        mt.ordenadorXoga(t, BRANCAS);
        assertEquals("Negras ganan!", pantalla.getTitle());
        // Mirror case: black has only its king at (0,0), against white peons at (1,1), (2,0) and
        // (2,1).
        t = posicion("k...", ".P..", "PP..", "....", "....", "...K");
        mt.ordenadorXoga(t, NEGRAS);
        assertEquals("Brancas ganan!", pantalla.getTitle());

        // At level 5 black still picks the move that leaves white without a reply, over one
        // scored 0 for repeating the machine's last position.
        arranca();
        campo("nivel").setInt(m, 5);
        t = posicion("k...", "....", "..p.", "...p", "..p.", "...K");
        HelloMIDlet.Taboleiro repeticion = mt.copiaTaboleiro(t);
        // repeticion is t with the black king moved from (0,0) to (0,1), stored as the machine's
        // last position so that move repeats it.
        mt.movePeza(0, 0, 0, 1, repeticion);
        ((HelloMIDlet.Taboleiro[]) get("ultimasPosicions"))[0] = repeticion;
        mt.ordenadorXoga(t, NEGRAS);
        // The black peon at (2,2) has moved to (3,2).
        assertTrue(iguais(t, "k...", "....", "....", "..pp", "..p.", "...K"));
    }
}
