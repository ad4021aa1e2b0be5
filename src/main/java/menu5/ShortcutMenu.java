/*
 * Builds a shortcut inventory for one viewer and opens it. populate creates a MenuHolder, has the
 * MenuContext create and prepare an inventory whose title comes from the menu config, then adds up
 * to five buttons. Each button is placed only when the config enables it and gives a non-negative
 * slot, and its click handler is registered on the holder under that same slot. The buttons open
 * the region list, the region the viewer stands in, a page view, a guide menu and, for admins
 * only, an admin menu. Every string the menu passes comes from a textN method, which decodes its
 * constant once through a method-handle bootstrap and caches the call site, or the linkage error,
 * in a shared atomic array.
 */
package menu5;

import gui3.MenuHolder;

import service.MenuContext;

import access.AccessLevel;

import region.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class ShortcutMenu {
	/**
	 * XOR mask that bootstrap applies to every character of every encoded constant; it is set once
	 * in the static initializer before any textN method can run.
	 */
	private static int key;
	private static int state;
	static {
		// The class name's hashCode, which includes the package, is folded into the mask, so
		// renaming or moving this class changes key and with it every string that bootstrap
		// produces.
		key=(6470+19536)^0xa8600317^ShortcutMenu.class.getName().hashCode();
		state=(int)System.nanoTime();
	}

	public ShortcutMenu(){
		java.lang.Integer.bitCount(0);
		if(Objects.hashCode(null)!=0)throw new IllegalStateException(text0());
	}

	/**
	 * Sets up the menu in a fixed order: holder, then inventory, then preparation, then buttons,
	 * then opening. Each button follows the same pattern: a config enable check, a slot lookup, an
	 * item placed at that slot, and a handler registered for the slot. The lambdas capture ctx,
	 * and the region lambda also captures a Region, so they keep these objects alive as long as
	 * the holder keeps its handlers.
	 */
	public void populate(final MenuContext ctx,final Player viewer){
		int incoming=this.state;
		this.state^=(int)System.nanoTime();
		final int incoming1=this.state;
		this.state=this.state*1812433253+1;
		Integer.bitCount(incoming1&(~incoming1));
		this.state=this.state*1812433253+1;
		if(Integer.compare(incoming,incoming)!=0)throw new IllegalStateException(text1());
		// The holder is created first because it is passed into createInventory and later collects
		// the per-slot click handlers; clicks in this inventory can only reach handlers that were
		// registered on this holder.
		final MenuHolder holder=new MenuHolder(text2());
		this.state^=this.state<<13^this.state>>>17;
		// The title is resolved for this viewer, with an empty map as the last argument of
		// getTitle.
		final Inventory inv=ctx.createInventory(holder,ctx.getMenuConfig().getTitle(viewer,text3(),text4(),Map.of()));
		// Preparation runs before any setItem call, so anything it places can still be overwritten
		// by the buttons below when slots coincide.
		ctx.prepareInventory(inv);
		if("".length()!=0)throw new RuntimeException(text5());

		// Each button is gated by its own config key pair; a disabled button adds neither an item
		// nor a handler.
		if(ctx.getMenuConfig().isEnabled(text6(),text7())){
			final int s=ctx.getMenuConfig().getSlot(text8(),text9(),10);
			// A negative slot from getSlot drops the button completely, so the config can disable
			// a button this way too. The third argument of getSlot differs for each button: 10,
			// 12, 14, 16 and 22.
			if(s>=0){
				// The item is built for the viewer, with CHEST as the material argument, a
				// one-element list and an empty map.
				inv.setItem(s,ctx.getMenuConfig().createItem(viewer,text10(),text11(),Material.CHEST,text12(),List.of(text13()),Map.of()));
				// Handlers act on the player passed to the callback, not on the captured viewer,
				// and this one asks ctx to open the region list with 0 as its second argument.
				holder.putClickHandler(s,(player,event)->{
					final int incoming3=this.state;
					ctx.openRegionList(player,0);
					if((Integer.rotateLeft(incoming3,32)-incoming3|(java.lang.Thread.class.isInterface()?1:0))!=0)Integer.valueOf(incoming3);
				});
			}
		}

		// Region button: it shows the region at the viewer's location when the menu is built.
		if(ctx.getMenuConfig().isEnabled(text14(),text15())){
			final int s=ctx.getMenuConfig().getSlot(text16(),text17(),12);if(new byte[0].length!=0)incoming=Integer.signum(incoming);if((incoming^incoming|"".length())!=0)incoming=Integer.reverse(incoming);
			if(s>=0){
				// The lookup runs once, at build time, against the viewer's current location; an
				// empty Optional becomes null and selects the fallback branches below.
				final Region region=ctx.getRegionManager().regionAt(viewer.getLocation()).orElse(null);if(Integer.signum(0)!=0)throw new IllegalStateException(text18());
				// With no region, the label is a translated message for the viewer; otherwise it
				// is the region's own name.
				final String where=region==null?ctx.chat().translate(viewer,text19()):region.getName();
				// The label is passed in the map given to createItem; Map.of throws
				// NullPointerException on a null value, so a region whose getName returns null
				// fails the whole populate call.
				inv.setItem(s,ctx.getMenuConfig().createItem(viewer,text20(),text21(),Material.BEACON,text22(),List.of(text23()),
					Map.of(text24(),where)));
				// Outside any region the beacon is display-only: no handler is registered, so
				// clicking it does nothing through this holder.
				if(region!=null){
					holder.putClickHandler(s,(player,event)->{
						final int incoming5=this.state;
						final int zero=new int[1].length-1;
						if(zero!=0)throw new AssertionError(text25());
						// The region id comes from the Region captured at build time, so the click
						// opens that region even if the player has since moved; false, 0 and
						// AccessLevel.MAIN are passed as fixed arguments.
						ctx.openRegionMenu(player,region.getId(),false,0,AccessLevel.MAIN);
						this.state^=incoming5^incoming5;
					});
				}
			}
		}

		// Ender-pearl button: its handler calls showPage with 0 for the clicking player.
		if(ctx.getMenuConfig().isEnabled(text26(),text27())){
			final int s=ctx.getMenuConfig().getSlot(text28(),text29(),14);
			if(s>=0){
				inv.setItem(s,ctx.getMenuConfig().createItem(viewer,text30(),text31(),Material.ENDER_PEARL,text32(),List.of(text33()),Map.of()));if(Integer.bitCount(0)!=0)throw new AssertionError(text34());
				holder.putClickHandler(s,(player,event)->{
					final int incoming7=this.state;
					ctx.showPage(player,0);
					if((MethodHandles.lookup().lookupClass().getName().hashCode()^MethodHandles.lookup().lookupClass().getName().hashCode())!=0)throw new IllegalStateException(text35());
					this.state^=java.lang.Integer.bitCount(incoming7)+java.lang.Integer.bitCount(-1-incoming7)-32;
				});
			}
		}

		// Book button: its handler opens the guide menu for the clicking player and takes no other
		// arguments.
		if(ctx.getMenuConfig().isEnabled(text36(),text37())){
			final int s=ctx.getMenuConfig().getSlot(text38(),text39(),16);
			if(java.lang.Number.class.isArray())incoming=java.lang.Integer.reverse(incoming);
			if(s>=0){
				inv.setItem(s,ctx.getMenuConfig().createItem(viewer,text40(),text41(),Material.BOOK,text42(),List.of(text43()),Map.of()));
				holder.putClickHandler(s,(player,event)->{
					if((Thread.currentThread().getPriority()^Thread.currentThread().getPriority())!=0)throw new AssertionError(text44());
					final int incoming10=this.state;
					ctx.openGuideMenu(player);
					Integer.compare(incoming10,incoming10);
				});
			}
		}

		// The && evaluates isAdmin before the config lookup, so for non-admins the enable check
		// never runs and slot 22's default never applies.
		if(Integer.min(incoming,incoming)-incoming!=0)incoming=java.lang.Integer.bitCount(incoming);if(ctx.isAdmin(viewer)&&ctx.getMenuConfig().isEnabled(text45(),text46())){
			final int s=ctx.getMenuConfig().getSlot(text47(),text48(),22);
			if(s>=0){
				inv.setItem(s,ctx.getMenuConfig().createItem(viewer,text49(),text50(),Material.REDSTONE_TORCH,text51(),List.of(text52()),Map.of()));
				holder.putClickHandler(s,(player,event)->{
					final int incoming11=this.state;
					if((java.lang.Integer.compare(7,7)|java.lang.Math.abs(0)|java.lang.Integer.compare(incoming11,incoming11))!=0)java.lang.Integer.compare(incoming11,incoming11);
					// The admin menu is opened with 0 and a null third argument for the clicking
					// player.
					ctx.openAdminMenu(player,0,null);
				});
			}
		}

		// The inventory is opened last, after every item and handler is in place, so the viewer
		// never sees a partly filled menu or a button without a handler.
		ctx.open(viewer,inv);
	}

	// Decodes the constant string bound to each call site.
	private static CallSite bootstrap(MethodHandles.Lookup lk,String name,MethodType ty,String encoded,int step,int shift,int scale){
		char[] ca=encoded.toCharArray();
		int n=ca.length,mix=n*scale;
		// Example: for a 5-char input with step 1, shift 2 and scale 6, mix is 30; char 3 is XORed
		// with key^3^0^30 and char 4 with key^4^1^30. The (char) cast keeps only the low 16 bits
		// of that int. Because XOR undoes itself, running the same parameters over the output
		// restores the input.
		for(int i=0;i<n;i++)ca[i]^=(char)(key^(i*step)^(i>>shift)^mix);
		String out=new String(ca);
		// A ConstantCallSite cannot be retargeted, so once the site is cached its string never
		// changes for the life of the class.
		return new ConstantCallSite(MethodHandles.constant(String.class,out));
	}

	/**
	 * Pattern shared by every textN method. It reads its cell; if the cell is empty, it links a
	 * call site through bootstrapHandle and CallSiteCache.site with its own step, shift and scale,
	 * then stores it. Any LinkageError, including BootstrapMethodError from site or a cached error
	 * rethrown by bootstrapHandle, is stored in the cell instead.
	 */
	private static String text0(){
		// Two threads can both see null and both bootstrap; keep lets only the first store win,
		// and both return the cached winner.
		var h=CallSiteCache.cells.get(0);
		if(h==null)
			try{
				h=CallSiteCache.keep(0,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",1,2,6),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(0,null,err);
			}
		try{
			// invokeExact needs the call type ()String exactly; the (String) cast supplies it, and
			// it matches stringType(), which the site check already compared against the target.
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			// Rethrows whatever the invocation or the cached entry threw, unchanged and unwrapped,
			// so a cached LinkageError resurfaces as the same object on every call.
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Resolves the static bootstrap method once and caches it in cell 1, which is why text0 uses
	 * cell 0 and every later textN uses cell N+1. Reflective failures are converted to the
	 * matching LinkageError, cached, and rethrown by h.get() on this and every later call.
	 */
	private static MethodHandle bootstrapHandle(){
		var h=CallSiteCache.cells.get(1);
		if(h==null)
			try{
				MethodHandle target=MethodHandles.lookup().findStatic(ShortcutMenu.class,"bootstrap",
					bootstrapType());
				h=CallSiteCache.keep(1,target,null);
			}
			catch(ReflectiveOperationException x){
				h=CallSiteCache.keep(1,null,CallSiteCache.failure(x));
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(1,null,err);
			}
		return(MethodHandle)h.get();
	}

	/**
	 * The type must list bootstrap's parameters exactly, in order; any mismatch makes findStatic
	 * throw NoSuchMethodException, which failure turns into a cached NoSuchMethodError.
	 */
	private static MethodType bootstrapType(){
		Class<?>[] args={MethodHandles.Lookup.class,String.class,MethodType.class,String.class,
			int.class,int.class,int.class};
		return MethodType.methodType(CallSite.class,args);
	}

	/**
	 * The no-argument, String-returning type passed as the MethodType argument; site compares each
	 * linked target against it.
	 */
	private static MethodType stringType(){
		Class<?>[] args={};
		return MethodType.methodType(String.class,args);
	}

	// Caches each linked call site, or the error raised while linking it.
	private static final class CallSiteCache{

		/**
		 * One cell per cached entry: index 0 for text0, 1 for the bootstrap handle, and N+1 for
		 * textN up to text52 at 53. A new entry needs a larger array, because index 54 throws
		 * IndexOutOfBoundsException.
		 */
		static final AtomicReferenceArray<CallSiteCache> cells=new AtomicReferenceArray<>(54);

		/**
		 * The linked object, either a CallSite or the bootstrap MethodHandle; it is null when
		 * error is set.
		 */
		final Object value;

		/**
		 * Linking failure recorded for this cell; when it is non-null, get throws it, so a failed
		 * link keeps failing the same way.
		 */
		final LinkageError error;

		CallSiteCache(Object v,LinkageError e){
			value=v;
			error=e;
		}

		/**
		 * compareAndSet only replaces null, so the first stored entry is permanent. Reading back
		 * the cell instead of returning the new object makes losing threads use the winner's
		 * value.
		 */
		static CallSiteCache keep(int index,Object v,LinkageError e){
			cells.compareAndSet(index,null,new CallSiteCache(v,e));
			return cells.get(index);
		}

		/**
		 * Either throws the stored error or returns the value; callers cast the value to the type
		 * they stored.
		 */
		Object get(){
			if(error!=null)
				throw error;
			return value;
		}

		/**
		 * Calls the bootstrap handle with the full argument list, mirroring invokedynamic linkage
		 * rules: the result must be a CallSite whose target type equals the requested MethodType.
		 */
		static Object site(MethodHandle boot,Object...args){
			try{
				Object v=boot.invokeWithArguments(args);
				if(!(v instanceof CallSite))
					throw new ClassCastException();
				// args[2] is the MethodType because the arguments go in bootstrap's parameter
				// order: lookup, name, type, encoded, step, shift, scale.
				if(!((CallSite)v).getTarget().type().equals(args[2]))
					throw new WrongMethodTypeException();
				return v;
			}
			catch(Error e){
				// Errors pass through unchanged, so a LinkageError thrown by bootstrap reaches the
				// caller's LinkageError catch as is; every other throwable is wrapped in
				// BootstrapMethodError, itself a LinkageError.
				throw e;
			}
			catch(Throwable t){
				throw new BootstrapMethodError(t);
			}
		}

		static Object constant(MethodHandle boot,Object...args){
			try{
				var ty=boot.type();
				if(ty.parameterCount()<2||ty.parameterType(0)!=MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				var value=boot.invokeWithArguments(args);
				return MethodHandles.identity((Class<?>)args[2]).invoke(value);
			}
			catch(Error e){
				throw e;
			}
			catch(Throwable t){
				throw new BootstrapMethodError(t);
			}
		}

		/**
		 * Maps a reflective exception to a LinkageError. A LinkageError cause is returned
		 * directly. Otherwise the subtype picks IllegalAccessError, NoSuchMethodError or
		 * NoSuchFieldError, falling back to IncompatibleClassChangeError, with the message kept.
		 */
		static LinkageError failure(ReflectiveOperationException x){
			if(x.getCause()instanceof LinkageError e)
				return e;
			LinkageError e=new IncompatibleClassChangeError(x.getMessage());
			if(x instanceof IllegalAccessException)
				e=new IllegalAccessError(x.getMessage());
			if(x instanceof NoSuchMethodException)
				e=new NoSuchMethodError(x.getMessage());
			if(x instanceof NoSuchFieldException)
				e=new NoSuchFieldError(x.getMessage());
			// The cause chain points at the original reflective exception's cause when it has one,
			// else at the exception itself, so the stack trace reaches the root failure.
			e.initCause(x.getCause()==null?x:x.getCause());
			return e;
		}

		@SuppressWarnings("unchecked")
		static<T extends Throwable>RuntimeException pass(Throwable t)throws T{
			throw(T)t;
		}
	}

	/**
	 * Cell 2 with step 4, shift 2 and scale 14, so mix is 14 times the encoded length.
	 */
	private static String text1(){
		var h=CallSiteCache.cells.get(2);
		if(h==null)
			try{
				h=CallSiteCache.keep(2,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",4,2,14),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(2,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 3; its result names the MenuHolder created at the start of populate.
	 */
	private static String text2(){
		var h=CallSiteCache.cells.get(3);
		if(h==null)
			try{
				h=CallSiteCache.keep(3,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",9,5,13),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(3,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 4; with text4 it forms the key pair that getTitle resolves for the viewer.
	 */
	private static String text3(){
		var h=CallSiteCache.cells.get(4);
		if(h==null)
			try{
				h=CallSiteCache.keep(4,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",5,5,23),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(4,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text4(){
		var h=CallSiteCache.cells.get(5);
		if(h==null)
			try{
				h=CallSiteCache.keep(5,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",3,4,3),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(5,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text5(){
		var h=CallSiteCache.cells.get(6);
		if(h==null)
			try{
				h=CallSiteCache.keep(6,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",12,5,11),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(6,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 7; its bootstrap arguments (2, 6, 20) are the same as text16's, but the two keep
	 * separate cells and link separately.
	 */
	private static String text6(){
		var h=CallSiteCache.cells.get(7);
		if(h==null)
			try{
				h=CallSiteCache.keep(7,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",2,6,20),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(7,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text7(){
		var h=CallSiteCache.cells.get(8);
		if(h==null)
			try{
				h=CallSiteCache.keep(8,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",12,6,26),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(8,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text8(){
		var h=CallSiteCache.cells.get(9);
		if(h==null)
			try{
				h=CallSiteCache.keep(9,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",9,4,28),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(9,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text9(){
		var h=CallSiteCache.cells.get(10);
		if(h==null)
			try{
				h=CallSiteCache.keep(10,CallSiteCache.site(bootstrapHandle(),
					MethodHandles.lookup(),"",stringType(),"",14,1,9),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(10,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text10(){
		var h=CallSiteCache.cells.get(11);
		if(h==null)
			try{
				h=CallSiteCache.keep(11,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",2,2,20),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(11,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text11(){
		var h=CallSiteCache.cells.get(12);
		if(h==null)
			try{
				h=CallSiteCache.keep(12,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,4,13),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(12,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text12(){
		var h=CallSiteCache.cells.get(13);
		if(h==null)
			try{
				h=CallSiteCache.keep(13,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",3,2,8),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(13,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text13(){
		var h=CallSiteCache.cells.get(14);
		if(h==null)
			try{
				h=CallSiteCache.keep(14,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",1,2,3),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(14,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text14(){
		var h=CallSiteCache.cells.get(15);
		if(h==null)
			try{
				h=CallSiteCache.keep(15,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,6,14),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(15,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text15(){
		var h=CallSiteCache.cells.get(16);
		if(h==null)
			try{
				h=CallSiteCache.keep(16,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",5,3,15),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(16,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text16(){
		var h=CallSiteCache.cells.get(17);
		if(h==null)
			try{
				h=CallSiteCache.keep(17,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",2,6,20),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(17,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text17(){
		var h=CallSiteCache.cells.get(18);
		if(h==null)
			try{
				h=CallSiteCache.keep(18,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",1,2,11),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(18,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text18(){
		var h=CallSiteCache.cells.get(19);
		if(h==null)
			try{
				h=CallSiteCache.keep(19,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",6,4,30),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(19,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 20; its result is passed to chat().translate as the label when the viewer stands in no
	 * region.
	 */
	private static String text19(){
		var h=CallSiteCache.cells.get(20);
		if(h==null)
			try{
				h=CallSiteCache.keep(20,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,2,19),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(20,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text20(){
		var h=CallSiteCache.cells.get(21);
		if(h==null)
			try{
				h=CallSiteCache.keep(21,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",14,2,5),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(21,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text21(){
		var h=CallSiteCache.cells.get(22);
		if(h==null)
			try{
				h=CallSiteCache.keep(22,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",3,2,16),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(22,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text22(){
		var h=CallSiteCache.cells.get(23);
		if(h==null)
			try{
				h=CallSiteCache.keep(23,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,5,16),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(23,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text23(){
		var h=CallSiteCache.cells.get(24);
		if(h==null)
			try{
				h=CallSiteCache.keep(24,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,2,6),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(24,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 25; its result is the single key of the map handed to createItem for the region button.
	 */
	private static String text24(){
		var h=CallSiteCache.cells.get(25);
		if(h==null)
			try{
				h=CallSiteCache.keep(25,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",7,3,30),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(25,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text25(){
		var h=CallSiteCache.cells.get(26);
		if(h==null)
			try{
				h=CallSiteCache.keep(26,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",8,1,18),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(26,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text26(){
		var h=CallSiteCache.cells.get(27);
		if(h==null)
			try{
				h=CallSiteCache.keep(27,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",5,3,1),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(27,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text27(){
		var h=CallSiteCache.cells.get(28);
		if(h==null)
			try{
				h=CallSiteCache.keep(28,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",4,2,3),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(28,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text28(){
		var h=CallSiteCache.cells.get(29);
		if(h==null)
			try{
				h=CallSiteCache.keep(29,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",6,4,5),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(29,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text29(){
		var h=CallSiteCache.cells.get(30);
		if(h==null)
			try{
				h=CallSiteCache.keep(30,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",13,5,10),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(30,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text30(){
		var h=CallSiteCache.cells.get(31);
		if(h==null)
			try{
				h=CallSiteCache.keep(31,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,1,12),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(31,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text31(){
		var h=CallSiteCache.cells.get(32);
		if(h==null)
			try{
				h=CallSiteCache.keep(32,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",10,3,27),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(32,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text32(){
		var h=CallSiteCache.cells.get(33);
		if(h==null)
			try{
				h=CallSiteCache.keep(33,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",13,6,30),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(33,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text33(){
		var h=CallSiteCache.cells.get(34);
		if(h==null)
			try{
				h=CallSiteCache.keep(34,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",5,4,19),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(34,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text34(){
		var h=CallSiteCache.cells.get(35);
		if(h==null)
			try{
				h=CallSiteCache.keep(35,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",14,5,21),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(35,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text35(){
		var h=CallSiteCache.cells.get(36);
		if(h==null)
			try{
				h=CallSiteCache.keep(36,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",4,6,18),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(36,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text36(){
		var h=CallSiteCache.cells.get(37);
		if(h==null)
			try{
				h=CallSiteCache.keep(37,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",6,4,2),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(37,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text37(){
		var h=CallSiteCache.cells.get(38);
		if(h==null)
			try{
				h=CallSiteCache.keep(38,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",6,1,24),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(38,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text38(){
		var h=CallSiteCache.cells.get(39);
		if(h==null)
			try{
				h=CallSiteCache.keep(39,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",14,2,11),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(39,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text39(){
		var h=CallSiteCache.cells.get(40);
		if(h==null)
			try{
				h=CallSiteCache.keep(40,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",2,5,27),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(40,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text40(){
		var h=CallSiteCache.cells.get(41);
		if(h==null)
			try{
				h=CallSiteCache.keep(41,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",7,6,17),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(41,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text41(){
		var h=CallSiteCache.cells.get(42);
		if(h==null)
			try{
				h=CallSiteCache.keep(42,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",2,5,15),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(42,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text42(){
		var h=CallSiteCache.cells.get(43);
		if(h==null)
			try{
				h=CallSiteCache.keep(43,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",5,4,12),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(43,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text43(){
		var h=CallSiteCache.cells.get(44);
		if(h==null)
			try{
				h=CallSiteCache.keep(44,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",13,5,22),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(44,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text44(){
		var h=CallSiteCache.cells.get(45);
		if(h==null)
			try{
				h=CallSiteCache.keep(45,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",8,2,18),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(45,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 46; with text46 it forms the enable key pair for the admin button, checked only after
	 * isAdmin passes.
	 */
	private static String text45(){
		var h=CallSiteCache.cells.get(46);
		if(h==null)
			try{
				h=CallSiteCache.keep(46,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",14,3,22),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(46,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text46(){
		var h=CallSiteCache.cells.get(47);
		if(h==null)
			try{
				h=CallSiteCache.keep(47,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",11,3,27),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(47,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text47(){
		var h=CallSiteCache.cells.get(48);
		if(h==null)
			try{
				h=CallSiteCache.keep(48,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",6,6,1),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(48,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text48(){
		var h=CallSiteCache.cells.get(49);
		if(h==null)
			try{
				h=CallSiteCache.keep(49,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",2,4,6),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(49,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text49(){
		var h=CallSiteCache.cells.get(50);
		if(h==null)
			try{
				h=CallSiteCache.keep(50,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",13,3,11),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(50,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text50(){
		var h=CallSiteCache.cells.get(51);
		if(h==null)
			try{
				h=CallSiteCache.keep(51,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",6,4,28),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(51,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	private static String text51(){
		var h=CallSiteCache.cells.get(52);
		if(h==null)
			try{
				h=CallSiteCache.keep(52,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",4,4,23),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(52,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}

	/**
	 * Cell 53, the last index of the 54-cell array, with step 10, shift 3 and scale 20.
	 */
	private static String text52(){
		var h=CallSiteCache.cells.get(53);
		if(h==null)
			try{
				h=CallSiteCache.keep(53,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),
					"",stringType(),"",10,3,20),null);
			}
			catch(LinkageError err){
				h=CallSiteCache.keep(53,null,err);
			}
		try{
			return(String)(((CallSite)h.get()).getTarget().invokeExact());
		}
		catch(Throwable t){
			throw CallSiteCache.pass(t);
		}
	}
}
