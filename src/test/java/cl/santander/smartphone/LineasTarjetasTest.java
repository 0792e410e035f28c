/*
 * Checks the credit line's summary and its movements, and a card's unbilled movements, one
 * movement's detail with the split calculator, and its statement. setUp logs in; each test opens
 * group 1 (lines) or group 2 (cards) and compares the screens with the stub server's records. The
 * statement test reads the PDF file behind the viewer intent; the last test clears the stub's
 * billing records to reach the bank's error.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import cl.santander.santanderCL.data.response.ItemMovimiento;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Banco;

/** A credit line, its summary and movements; a card's unbilled movements, one's detail, its statement. */
@RunWith(RobolectricTestRunner.class)
public class LineasTarjetasTest {

	@Rule
	public AppTestSupport app = new AppTestSupport();
	BancaActivity banca;

	@Before
	public void setUp() throws Exception {
		banca = app.entrarBanca();
	}

	@Test
	public void abreLaLineaYSuResumen() {
		// Group 1, child 0 is the credit line.
		app.abrirProducto(1, 0);
		app.pulsar(R.id.bt_lineacredito_resumen);
		// linea de 500.000 con 80.000 usados en el ultimo mes
		assertEquals("$0", app.texto(R.id.tv_lineacredito_resumen_saldoi));
		// Cheques and final balance both show the 80.000 used, and the opening balance and
		// deposits stay at 0.
		assertEquals("$-80.000", app.texto(R.id.tv_lineacredito_resumen_cheques));
		assertEquals("$0", app.texto(R.id.tv_lineacredito_resumen_depositos));
		assertEquals("$-80.000", app.texto(R.id.tv_lineacredito_resumen_saldof));
	}

	@Test
	public void listaLosMovimientosDeLaLinea() {
		app.abrirProducto(1, 0);
		app.pulsar(R.id.bt_lineacredito_ultimosmovs);
		List<String> glosas = new ArrayList<String>();
		for (ItemMovimiento m : app.movimientos())
			glosas.add(m.getDescripcion());
		List<String> esperadas = new ArrayList<String>();
		for (Banco.Movimiento m : app.servidor.banco().producto(Global.grupos.get(1).get(0).getNumeroContrato()).movimientos)
			esperadas.add(0, m.glosa);
		assertEquals(esperadas, glosas);
	}

	@Test
	public void listaLosMovimientosSinFacturarDeLaTarjetaYAbreUno() {
		// Group 2, child 0 is the card.
		app.abrirProducto(2, 0);
		app.pulsar(R.id.bt_tarjeta_ultimosmovs);
		List<String> comercios = new ArrayList<String>();
		for (ItemMovimiento m : app.movimientos())
			comercios.add(m.getComercio());
		// los de pesos posteriores a la facturacion; no los facturados ni los de dolares
		assertEquals("[Estacion de Servicio Norte, Farmacia del Sur]", comercios.toString());

		// Clicks every row whose merchant matches, skipping rows that are not movements; one match
		// is expected.
		ListView lista = (ListView) banca.findViewById(R.id.lv_ultimosmov);
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			if (lista.getAdapter().getItem(i) instanceof ItemMovimiento
					&& "Farmacia del Sur".equals(((ItemMovimiento) lista.getAdapter().getItem(i)).getComercio()))
				lista.performItemClick(null, i, i);
		app.idle();
		assertEquals("Farmacia del Sur", app.texto(R.id.tv_tarjeta_detalle_mov_nombre_comercio));
		assertEquals("Concepcion", app.texto(R.id.tv_tarjeta_detalle_mov_ciudad));
		// The amount is shown as negative, with the minus after the dollar sign.
		assertEquals("$-94.600", app.texto(R.id.tv_tarjeta_detalle_mov_monto));
		app.pulsar(R.id.rb_detalle_mov_split);
		app.escribir(R.id.et_split_cuantos, "4");
		// 94.600 split among 4 is 23.650, shown with the same sign.
		assertEquals("$-23.650", app.texto(R.id.tv_split_result));
		app.escribir(R.id.et_split_cuantos, "0");
		// A count of 0 clears the result and does not divide.
		assertEquals("", app.texto(R.id.tv_split_result));
	}

	@Test
	public void abreElEstadoDeCuentaEnElVisorDePdf() throws Exception {
		app.abrirProducto(2, 0);
		app.pulsar(R.id.bt_tarjeta_estadocuentas);
		// The statement opens as ACTION_VIEW of application/pdf on a local file.
		Intent visor = shadowOf(banca).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visor.getAction());
		assertEquals("application/pdf", visor.getType());
		byte[] pdf = Files.readAllBytes(new File(visor.getData().getPath()).toPath());
		// The file must start with the PDF header bytes.
		assertArrayEquals("%PDF".getBytes(), java.util.Arrays.copyOf(pdf, 4));
		// ISO-8859-1 maps every byte to one char, so text inside the raw PDF can be searched as a
		// String.
		String texto = new String(pdf, StandardCharsets.ISO_8859_1);
		assertTrue(texto.contains("Supermercado Central"));
		// Only billed movements are in the statement, so an unbilled merchant must be absent.
		assertFalse(texto.contains("Farmacia del Sur"));
	}

	@Test
	public void sinEstadoDeCuentaMuestraElMensajeDelBanco() {
		// With no billing records the bank has no statement to send.
		app.servidor.banco().registros("facturacion").clear();
		app.abrirProducto(2, 0);
		app.pulsar(R.id.bt_tarjeta_estadocuentas);
		assertEquals("No existe estado de cuenta facturado para esta tarjeta.", AppTestSupport.textoDialogo());
		// Drains every started intent and checks that none opened a viewer.
		for (Intent i = shadowOf(banca).getNextStartedActivity(); i != null; i = shadowOf(banca).getNextStartedActivity())
			assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
	}
}
